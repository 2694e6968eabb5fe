package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK's (UMP) form: no consent form is required or can be loaded here, so none is shown. */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentInformation.OnConsentInfoUpdateFailureListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdateFailure(null));
    }
}
