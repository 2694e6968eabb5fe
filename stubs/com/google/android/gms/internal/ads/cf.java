package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob flag (cf) with its default value. */
public class cf {
    public final Object value;

    public cf(Object value) {
        this.value = value;
    }
}
