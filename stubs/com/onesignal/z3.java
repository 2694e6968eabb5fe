package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push facade (z3) with the members CalraVik calls. There is
 * no push service here: no notification arrives, so the opened handler m is only held.
 */
public class z3 {
    /** Logcat and visual log levels. */
    public static y3_2 g;
    public static y3_2 f;
    /** The opened-notification handler. */
    public static NotificationOpenedHandler m;
    /** Set once the app id is given (set-up done). */
    public static boolean n;

    public static void z(Context context) {
    }

    public static void Q(String appId) {
        n = true;
    }

    /** Hands the notifications opened so far to m: none here. */
    public static void h() {
    }
}
