package com.google.android.gms.internal.consent_sdk;

import consentstore.ConsentStore;

/**
 * Stand-in for the consent SDK's (UMP) consent information: {@code c} its lock, {@code d}
 * set while an update is asked, {@code b} its store, {@code a()} = canRequestAds. No consent is
 * ever obtained here (the update always fails), so ads may not be requested on its word.
 */
public final class v0_2 {
    public final Object c = new Object();
    public boolean d;
    public final ConsentStore b = new ConsentStore();

    public boolean a() {
        return false;
    }
}
