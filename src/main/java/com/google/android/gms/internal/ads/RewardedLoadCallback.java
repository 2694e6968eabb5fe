package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

import app.ads.FullScreenAdCallback;
import app.ads.RewardDialog;
import app.ads.RewardListener;

/**
 * The app's load callback for one AdMob rewarded ad. A loaded ad is
 * shown at once behind the closed dialog, and its dismissal grants the reward
 * (FullScreenAdCallback mode 0); a failed load tells the user and puts the dialog's loading views
 * back to idle.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    private static final String TAG = "ContentValues";
    public final Activity activity;
    public final RewardListener listener;
    public final RewardDialog dialog;

    public RewardedLoadCallback(Activity activity, RewardListener listener, RewardDialog dialog) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e(TAG, "Rewarded ad failed to load: " + adError.getMessage());
        RewardDialog.rewardedAd = null;
        dialog.dismiss();
        Config.iToast(activity, activity.getResources().getString(R.string.ad_unavailable));
        RewardDialog.loadingIcon.setImageResource(R.drawable.ic_ad);
        RewardDialog.loadingIcon.clearAnimation();
        RewardDialog.loadingText.setText(activity.getResources().getString(R.string.watch_short_ad));
    }

    @Override
    public final void onAdLoaded(Object ad) {
        RewardDialog.rewardedAd = (RewardedAd) ad;
        RewardDialog.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(0, listener));
        dialog.dismiss();
        RewardDialog.rewardedAd.show(activity, item -> Log.d(TAG, "User earned reward."));
    }
}
