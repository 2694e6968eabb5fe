package app.editor;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

/**
 * Facebook interstitial listener; only dismissal and errors drive the app flow, the other events
 * just log.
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
        flowListener.onDismiss();
        Log.e("ContentValues", "Interstitial ad dismissed.");
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Starts a fresh load with the same listeners; its outcome arrives through a new
        // InterstitialListener.
        AdHelper.loadFacebookInterstitial(activity, flowListener, callback);
        Config.iToast(activity, activity.getResources().getString(R.string.ad_unavailable));

        // Completion is signalled at once, so the caller does not wait for the new load to finish.
        callback.onComplete();

        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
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
