/*
 * Handles the load and playback events of one rewarded-video request from the second ad network.
 * On load it shows the ad held in RewardDialog's static field and dismisses the dialog. On error
 * it dismisses the dialog and shows a toast. Completion grants the reward through the
 * RewardListener. The error, failed-load and completion paths reset the static loading views to
 * the watch prompt.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

public final class RewardedVideoListener implements RewardedVideoAdListener {

    private static final String TAG = "ContentValues";

    public final RewardDialog dialog;
    public final Activity activity;
    public final RewardListener listener;

    public RewardedVideoListener(Activity activity, RewardListener listener, RewardDialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
        dialog.dismiss();
        Config.iToast(activity, activity.getResources().getString(R.string.ad_unavailable));
        RewardDialog.loadingIcon.setImageResource(R.drawable.ic_ad);
        RewardDialog.loadingIcon.clearAnimation();
        RewardDialog.loadingText.setText(activity.getResources().getString(R.string.watch_short_ad));
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The ad shown is whatever RewardDialog.rewardedVideoAd holds now, not the ad passed in;
        // if that is missing or not loaded, the user is told no ad is available.
        if (RewardDialog.rewardedVideoAd != null && RewardDialog.rewardedVideoAd.isAdLoaded() && activity != null) {
            RewardDialog.rewardedVideoAd.show();
            Log.d(TAG, "fan rewarded not null");
        } else {
            Log.e(TAG, "Rewarded video ad failed to load");
            Config.iToast(activity, activity.getResources().getString(R.string.ad_unavailable));
            RewardDialog.loadingIcon.setImageResource(R.drawable.ic_ad);
            RewardDialog.loadingIcon.clearAnimation();
            RewardDialog.loadingText.setText(activity.getResources().getString(R.string.watch_short_ad));
        }
        // The dialog closes on both branches, after the ad starts or after the failure toast.
        dialog.dismiss();
        Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d(TAG, "Rewarded video ad clicked!");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Log.d(TAG, "Rewarded video ad impression logged!");
    }

    @Override
    public final void onRewardedVideoCompleted() {
        // The reward is granted when the video completes; closing the video afterwards only logs.
        listener.onRewarded();
        RewardDialog.loadingIcon.setImageResource(R.drawable.ic_ad);
        RewardDialog.loadingIcon.clearAnimation();
        RewardDialog.loadingText.setText(activity.getResources().getString(R.string.watch_short_ad));
        Log.d(TAG, "Rewarded video completed!");
    }

    @Override
    public final void onRewardedVideoClosed() {
        Log.d(TAG, "Rewarded video ad closed!");
    }
}
