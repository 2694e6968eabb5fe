package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialisation status (no adapter is reported). */
public interface InitializationStatus {
}
