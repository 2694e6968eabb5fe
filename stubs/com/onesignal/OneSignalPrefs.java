package com.onesignal;

/**
 * Stand-in for OneSignal's preference reader, as TaskCallback.getLanguage reads it: nothing was
 * ever stored by OneSignal here, so every read gives the default.
 */
public class OneSignalPrefs {
    public static final String PREFS_ONESIGNAL = "OneSignal";

    public static String getString(String preferencesName, String key, String defaultValue) {
        return defaultValue;
    }
}
