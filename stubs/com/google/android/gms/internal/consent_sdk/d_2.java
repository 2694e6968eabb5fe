package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Stand-in for the consent SDK's (UMP) component: {@code a(ctx).h.zzb_3()} gives the one consent information. */
public final class d_2 {
    private static d_2 instance;

    public final Provider h = new Provider();

    public static synchronized d_2 a(Context context) {
        if (instance == null)
            instance = new d_2();
        return instance;
    }

    public static final class Provider {
        private final v0_2 information = new v0_2();

        public v0_2 zzb_3() {
            return information;
        }
    }
}
