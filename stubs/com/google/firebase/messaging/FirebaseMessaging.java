package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Stand-in for Firebase Cloud Messaging with the members that TaskCallback's and TaskDispatcher's
 * Firebase branches read (no app code reaches them): its instance id (b) and its auto-init
 * setting (c), which is off, as no messages arrive here.
 */
public class FirebaseMessaging {
    public FirebaseInstanceId b;
    public final AutoInit c = new AutoInit();

    public static class AutoInit {
        public boolean e() {
            return false;
        }
    }
}
