/*
 * Loads and shows ads from two SDKs, Google Mobile Ads and Facebook Audience Network, through
 * static methods that share two static interstitial fields. An AdMob interstitial is requested
 * with loadInterstitialAd. Its AdLoadCallback stores the ad in interstitialAd, or null on failure,
 * and then calls the caller's CompletionListener. showInterstitial can only show what a finished
 * load left in that field; when the field is empty it calls onAdDismissed at once. Each call to a
 * banner loader adds a new ad view to the container it is given.
 */
package app.editor;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import app.ads.FullScreenAdCallback;

public abstract class AdHelper {
    /**
     * Replaced by every loadFacebookInterstitial call, so only the most recent instance is held
     * here.
     */
    public static com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Written only by AdLoadCallback: the loaded ad on success, null on failure. showInterstitial
     * treats null as no ad.
     */
    public static InterstitialAd interstitialAd;

    /**
     * The listener's completion method is empty, so nothing waits for initialization to finish.
     */
    public static void initializeAds(Activity activity) {
        MobileAds.initialize(
                activity,
                new AdInitListener()
        );
    }

    public static void loadBannerAd(FrameLayout adContainerView, Activity activity) {
        // When offline, no ad view is created and the user gets a toast instead; the container is
        // left unchanged.
        if (Config.iConnected(activity)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = new AdView(activity);
            // Size and unit id are set before loadAd, which the SDK requires.
            adView.setAdSize(Constants.getAdSize(adContainerView, activity));
            adView.setAdUnitId(CalraVik.bannerAdUnitId);
            adContainerView.addView(adView);
            adView.loadAd(adRequest);

        } else
            Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
    }

    public static void loadInterstitialAd(Activity activity, CompletionListener callback) {
        // The callback runs on every path: at once when offline, otherwise from AdLoadCallback
        // after the load succeeds or fails.
        if (Config.iConnected(activity)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, CalraVik.interstitialAdUnitId, adRequest,

                    // provide listener for successful / failed loads
                    new AdLoadCallback(activity, callback));
        } else callback.onComplete();
    }

    public static void loadFacebookInterstitial(Activity activity,
                                                AdDismissListener flowListener,
                                                CompletionListener callback) {
        // A new ad object is built on each call.
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(activity, CalraVik.facebookInterstitialPlacementId);

        // The listener routes load results to callback and the closing of the ad to flowListener.
        InterstitialListener listener = new InterstitialListener(activity, flowListener, callback);

        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitialAd
                .buildLoadAdConfig()
                .withAdListener(listener)
                .build();

        facebookInterstitialAd.loadAd(loadAdConfig);
    }

    public static void loadFacebookBanner(FrameLayout adContainerView, Activity activity){
        // A fixed 50dp-high banner, unlike loadBannerAd, which sizes the banner from the
        // container. It is added to the container before loadAd is called.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, CalraVik.facebookBannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainerView.addView(adView);
        adView.loadAd();
    }

    public static void showInterstitial(Activity activity, AdDismissListener flowListener) {
        // Needs both a loaded ad and an activity. Otherwise flowListener.onAdDismissed runs
        // directly, so the flow goes on as if an ad had been closed.
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
            // FullScreenAdCallback gets flowListener, so the flow resumes from the ad's
            // full-screen events.
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(1, flowListener));
        } else
            flowListener.onAdDismissed();
    }
}
