package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push facade with the members CalraVik calls. There is no push
 * service here: no notification arrives, so the opened handler is only held.
 */
public class OneSignal {
    /** OneSignal's log levels: the two CalraVik sets. */
    public enum LOG_LEVEL {
        NONE,
        VERBOSE
    }

    public static LOG_LEVEL logCatLevel;
    public static LOG_LEVEL visualLogLevel;
    public static NotificationOpenedHandler notificationOpenedHandler;
    /** Set once the app id is given (set-up done). */
    public static boolean initDone;

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
        initDone = true;
    }

    /** Hands the notifications opened so far to the opened handler: none here. */
    public static void fireCallbackForOpenedNotifications() {
    }
}
