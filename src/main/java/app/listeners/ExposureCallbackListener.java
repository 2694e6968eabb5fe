/*
 * Handles the outcome of the reward ad on the exposure screen: a reward loads the image at
 * imageHostUrl plus a slash plus currentImagePath and then sets adLoaded, while a failure shows
 * showNoHumanToast.
 */
package app.listeners;

import com.huawei.hmf.tasks.OnFailureListener;
import com.calravik.app.CalraVik;
import com.calravik.app.activities.ExposureActivity;

import app.ads.RewardListener;

public final class ExposureCallbackListener implements RewardListener, OnFailureListener {
    public final ExposureActivity activity;

    public ExposureCallbackListener(ExposureActivity ctx) { this.activity = ctx; }

    @Override
    public void onRewarded() {
        // With currentImagePath "a/b.jpg", the requested address is imageHostUrl + "/a/b.jpg".
        activity.loadImage(CalraVik.imageHostUrl + "/"
            + activity.currentImagePath);
        activity.adLoaded = true;
    }

    @Override
    public void onFailure(Exception e) {
        ExposureActivity act = activity;
        int i = ExposureActivity.defaultIndex;
        act.showNoHumanToast();
    }
}
