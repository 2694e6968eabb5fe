package com.google.firebase.iid;

import app.core.AppInstance;
import app.messaging.StoredToken;
import app.messaging.TokenStore;

/**
 * Stand-in for Firebase Instance ID with the members TaskDispatcher case 5 reads (no app code
 * dispatches it): the app (b), the token store (i), the sync flag (g). No token is kept here, so
 * none needs a refresh.
 */
public class FirebaseInstanceId {
    public static TokenStore i;
    public AppInstance b;
    public boolean g;

    public static void b(AppInstance app) {
    }

    public boolean g(StoredToken token) {
        return false;
    }

    public void f(long delaySeconds) {
    }
}
