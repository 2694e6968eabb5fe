package com.calravik.app.constants;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide keys and state: the extra that tells a screen which tool opened it (OPEN and its
 * values, all different even ignoring case), the purchase state and preferences, the share
 * targets, and what the eraser and glitch screens leave for the next screen.
 */
public final class Constants {
    public static final String OPEN = "open";
    public static final String OPEN_BG = "bg";
    public static final String OPEN_BLUR = "blur";
    public static final String OPEN_COLLAGE = "collage";
    public static final String OPEN_CROP = "crop";
    public static final String OPEN_CUTOUT = "cutout";
    public static final String OPEN_DRIP = "drip";
    public static final String OPEN_FILTER = "filter";
    public static final String OPEN_FRAME = "frame";
    public static final String OPEN_GLITCH = "glitch";
    public static final String OPEN_MIRROR = "mirror";
    public static final String OPEN_MOSAIC = "mosaic";
    public static final String OPEN_MOTION = "motion";
    public static final String OPEN_NEON = "neon";
    public static final String OPEN_PAINT = "paint";
    public static final String OPEN_PATTERN = "pattern";
    public static final String OPEN_PIX = "pix";
    public static final String OPEN_PORTRAIT = "portrait";
    public static final String OPEN_PROFILE = "profile";
    public static final String OPEN_RATIO = "ratio";
    public static final String OPEN_SKETCH = "sketch";
    public static final String OPEN_SKY = "sky";
    public static final String OPEN_SPLASH = "splash";
    public static final String KEY_OPEN_SILHOUETTE = "silhouette";

    public static final String INSTAGRAM = "com.instagram.android";
    public static final String TWITTER = "com.twitter.android";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String WHATSAPP = "com.whatsapp";

    /** Preference key of the one-time "remove ads" purchase. */
    public static final String premiumPurchase = "product";
    public static boolean isSubactive = false;
    public static SharedPreferences shaPrefrence;
    public static SharedPreferences.Editor prefEditor;
    public static List<SkuDetails> SkuDetailsList = new ArrayList<>();

    public static String uri = "";
    public static String rewid = "";
    public static Bitmap bitmapSticker;
    public static int imgWidth;
    public static int imgHeight;

    /** An anchored adaptive banner as wide as the container (the screen when not laid out yet). */
    public static AdSize getAdSize(FrameLayout container, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthPixels = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (widthPixels / metrics.density));
    }
}
