package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's listener of the end of MobileAds.initialize. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
