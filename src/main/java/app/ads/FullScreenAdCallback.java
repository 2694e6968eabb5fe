/*
 * Receives full-screen ad events and routes them by mode to either the rewarded-ad flow or the
 * interstitial flow. On dismissal or failure it clears the matching static ad field on
 * RewardDialog or AdHelper, so a used ad object is not shown again, and then notifies the target
 * listener where that flow calls for it. The target is cast inside each callback, so its type must
 * match the mode given at construction.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.editor.AdDismissListener;
import app.editor.AdHelper;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    private static final String TAG = "ContentValues";

    // 0 = rewarded ad (target is a RewardListener), otherwise interstitial (target is an AdDismissListener)
    public final int mode;
    public final Object target;

    public FullScreenAdCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                Log.d(TAG, "Ad dismissed fullscreen content.");
                // onRewarded runs whenever a rewarded ad is dismissed; this callback makes no
                // separate check that a reward was earned.
                RewardDialog.rewardedAd = null;
                ((RewardListener) target).onRewarded();
                break;
            default:
                Log.d(TAG, "Ad dismissed fullscreen content.");
                AdHelper.interstitialAd = null;
                ((AdDismissListener) target).onAdDismissed();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode) {
            case 0:
                Log.e(TAG, "Ad failed to show fullscreen content. Error: " + adError.getMessage());
                // A rewarded ad that fails to show notifies no listener, unlike the interstitial
                // branch below.
                RewardDialog.rewardedAd = null;
                break;
            default:
                Log.e(TAG, "Ad failed to show fullscreen content.");
                AdHelper.interstitialAd = null;
                ((AdDismissListener) target).onAdDismissed();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (mode) {
            // Only mode 1 clears the interstitial here, while mode 0 and any other value fall
            // through to the superclass.
            case 1:
                Log.d(TAG, "Ad showed fullscreen content.");
                AdHelper.interstitialAd = null;
                break;
            default:
                super.onAdShowedFullScreenContent();
        }
    }
}
