package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's start-up: there is no ad service here, so nothing starts. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
