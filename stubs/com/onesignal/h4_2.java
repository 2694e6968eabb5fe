package com.onesignal;

/**
 * Stand-in for OneSignal's preference reader (h4_2), as TaskCallback.getLanguage reads
 * it: nothing was ever stored by OneSignal here, so every read gives the default.
 */
public class h4_2 {
    public static final String a = "OneSignal";

    public static String f(String preferencesName, String key, String defaultValue) {
        return defaultValue;
    }
}
