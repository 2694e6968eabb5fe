package com.google.android.gms.ads;

/** Stand-in for AdMob's full-screen ad events (never raised here: no full-screen ad loads). */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
