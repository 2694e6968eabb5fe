package com.google.android.gms.ads;

/** Stand-in for AdMob's load error; code 3 is "no fill" (no ad to serve), the only answer here. */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
