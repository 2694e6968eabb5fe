package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's banner view. No ad can be served here, so a load leaves the view
 * empty (the app sets no listener on its banners).
 */
public final class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    /** No ad was loaded, so there is nothing to release. */
    public void destroy() {
    }
}
