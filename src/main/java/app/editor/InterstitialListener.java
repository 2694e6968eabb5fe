package app.editor;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

/**
 * Facebook interstitial listener; loading, dismissal and errors drive the app flow, the other
 * events just log.
 */
public final class InterstitialListener implements InterstitialAdListener {

    public final AdDismissListener flowListener; // callback interface for logic after ad closes
    public final Activity activity; // activity context for resources
    public final CompletionListener callback; // generic completion interface

    public InterstitialListener(Activity activity,
                                AdDismissListener flowListener,
                                CompletionListener callback) {
        this.flowListener = flowListener;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        Log.e("ContentValues", "Interstitial ad displayed.");
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // Hands control back to the caller's flow once the user closes the ad.
        flowListener.onAdDismissed();
        Log.e("ContentValues", "Interstitial ad dismissed.");
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Config.iToast(activity, activity.getResources().getString(R.string.ad_unavailable));

        // Completion is signalled at once, so the caller goes on without the ad.
        callback.onComplete();

        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
        // As with AdMob's load callback, the caller goes on once the ad is ready.
        callback.onComplete();
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d("ContentValues", "Interstitial ad clicked!");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Log.d("ContentValues", "Interstitial ad impression logged!");
    }
}
