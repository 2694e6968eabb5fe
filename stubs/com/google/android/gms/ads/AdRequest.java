package com.google.android.gms.ads;

/** Stand-in for AdMob's ad request (no targeting is set by the app). */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
