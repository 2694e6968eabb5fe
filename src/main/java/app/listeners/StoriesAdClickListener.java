/*
 * Sends users with an active subscription or a purchase straight to the storage permission
 * request. Other users get an interstitial from the provider named in CalraVik.adProvider.
 */
package app.listeners;

import android.view.View;

import app.editor.AdHelper;
import app.messaging.TaskCallback;
import com.calravik.app.CalraVik;
import com.calravik.app.activities.StoriesActivity;
import com.calravik.app.constants.Constants;

public final class StoriesAdClickListener implements View.OnClickListener {
    public final StoriesActivity activity;

    public StoriesAdClickListener(StoriesActivity ctx) { this.activity = ctx; }

    @Override
    public void onClick(View v) {
        StoriesActivity act = activity;
        if (Constants.isSubactive || act.isPurchased) {
            act.requestStoragePermission();
        } else {
            // Only "meta" and "admob" are handled; any other provider value loads no ad.
            switch (CalraVik.adProvider) {
                case "meta":
                    AdHelper.loadFacebookInterstitial(
                        act,
                        new StoriesAdListener(act, 0),
                        new StoriesAdListener(act, 1)
                    );
                    break;
                case "admob":
                    AdHelper.loadInterstitialAd(
                        act,
                        new TaskCallback(16, act)
                    );
                    break;
            }
        }
        // Runs on both paths; the timer is cancelled once and then set to null, so a later click
        // skips this step.
        if (act.slideTimer != null) {
            act.slideTimer.cancel();
            act.slideTimer = null;
        }
    }
}
