/*
 * Reward offer dialog that shows a loading state and starts rewarded-ad loads from two ad
 * networks. onCreate builds the layout, stores the loading icon and text in static fields, and
 * wires the three buttons to DialogButtonListener codes 0, 1 and 2. The static load methods reuse
 * those static views, so a dialog must have been created before either is called. Results go to
 * RewardedVideoListener or RewardedLoadCallback, which receive the dialog and the reward listener.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.RewardedLoadCallback;
import com.calravik.app.CalraVik;
import com.calravik.app.R;

public final class RewardDialog extends Dialog {

    /**
     * Shared with FullScreenAdCallback, which sets it to null once a rewarded ad is dismissed or
     * fails to show.
     */
    public static RewardedAd rewardedAd;

    public final Activity activity;
    public final AdCallback callback;
    public static RewardedVideoAd rewardedVideoAd;
    /**
     * Static so the ad listeners can reset the loading view without a dialog reference; each
     * onCreate overwrites these with the newest dialog's views.
     */
    public static TextView loadingText;
    public static ImageView loadingIcon;

    public RewardDialog(Activity activity, AdCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    public static void loadRewardedVideo(final Activity activity, RewardListener listener, RewardDialog dialog) {
        // The icon becomes a rotating spinner and the text a loading message; the listeners
        // restore the ad icon and the watch prompt when loading ends.
        loadingIcon.setImageResource(R.drawable.ic_rotating);
        loadingIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
        loadingText.setText(activity.getResources().getString(R.string.loading_ad));

        // Each call replaces the static ad object, which RewardedVideoListener reads again when
        // the load completes. The one it replaces is destroyed first.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        rewardedVideoAd = new RewardedVideoAd(activity, CalraVik.fanRewardedPlacementId);
        RewardedVideoListener rewardedVideoAdListener = new RewardedVideoListener(activity, listener, dialog);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
    }

    public static void loadRewardedAd(final Activity activity, RewardListener listener, RewardDialog dialog) {
        loadingIcon.setImageResource(R.drawable.ic_rotating);
        loadingIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
        loadingText.setText(activity.getResources().getString(R.string.loading_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is not returned here; RewardedLoadCallback receives it along with the
        // listener and dialog.
        RewardedAd.load(activity, CalraVik.rewardedAdUnitId,
                adRequest, new RewardedLoadCallback(activity, listener, dialog));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(-1, -2);
        setContentView(R.layout.dialog_ads);
        ((TextView) findViewById(R.id.tvPro)).setText(activity.getResources().getString(R.string.tro) + " " + activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.for_free));

        loadingText = findViewById(R.id.tv_loading);
        loadingIcon = findViewById(R.id.iv_loading);

        loadingIcon.setImageResource(R.drawable.ic_ad);
        loadingText.setText(activity.getResources().getString(R.string.watch_short_ad));

        findViewById(R.id.ivClose).setOnClickListener(new DialogButtonListener(this, 0));
        // Not cancelable, so back presses and outside taps leave it open and the close button
        // dismisses it.
        setCancelable(false);

        findViewById(R.id.iWatch).setOnClickListener(new DialogButtonListener(this, 1));
        findViewById(R.id.iUpgrade).setOnClickListener(new DialogButtonListener(this, 2));
    }
}
