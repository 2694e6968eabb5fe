/*
 * Receives the result of the AdMob interstitial load started by AdHelper.loadInterstitialAd.
 * Either outcome updates AdHelper.interstitialAd, the field that showInterstitial reads, and then
 * calls the caller's onComplete. A failure also shows the user a toast.
 */
package app.editor;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

// Callback for loading interstitial ads
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final CompletionListener callback;
    /**
     * Used only to supply resources and context for the failure toast.
     */
    public final Activity activity;

    public AdLoadCallback(Activity act, CompletionListener cb){
        this.callback = cb;
        this.activity = act;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {

        Log.d("ContentValues", adError.toString());

        // With null stored, a later showInterstitial skips to onAdDismissed instead of showing an
        // earlier ad.
        AdHelper.interstitialAd = null; // set ad to null

        Config.iToast(activity, activity.getResources().getString(R.string.ad_unavailable)); // notify user

        callback.onComplete(); // notify caller of completion
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AdHelper.interstitialAd = (InterstitialAd) obj; // set loaded interstitial
        Log.i("ContentValues", "onAdLoaded");

        callback.onComplete();
    }
}
