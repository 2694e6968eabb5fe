package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Audience Network's error; 1001 "No fill" is the only answer here. */
public final class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** How every load ends here: the listener hears "no fill" on the main thread. */
    static void reportNoFill(Ad ad, AdListener listener) {
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_FILL));
    }
}
