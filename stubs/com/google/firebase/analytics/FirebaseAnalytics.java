package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for Firebase Analytics: CalraVik gets the instance, the body screen logs events; nothing is sent from here. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The body screen logs its tool openings; nothing is sent. */
    public void logEvent(String name, Bundle params) {
    }
}
