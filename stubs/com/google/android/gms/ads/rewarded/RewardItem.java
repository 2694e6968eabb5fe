package com.google.android.gms.ads.rewarded;

/** Stand-in for AdMob's reward (the app reads none of its fields). */
public interface RewardItem {
}
