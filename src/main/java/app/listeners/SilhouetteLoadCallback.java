/*
 * Serves two flows for SilhoutteActivity: a failed task shows the no-human toast, and a granted
 * reward loads the chosen image from the image host and sets adLoaded.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import app.ads.RewardListener;
import com.calravik.app.CalraVik;
import com.calravik.app.activities.SilhoutteActivity;

public final class SilhouetteLoadCallback implements OnFailureListener, RewardListener {

    public final SilhoutteActivity activity;

    public SilhouetteLoadCallback(SilhoutteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The value read is unused
        Bitmap originalBitmap = SilhoutteActivity.inputBitmap;
        activity.showNoHumanToast();
    }

    @Override
    public final void onRewarded() {
        // Load the selected image
        activity.loadImage(
                CalraVik.imageHostUrl + "/" + activity.selectedImage
        );
        activity.adLoaded = true;
    }
}
