/*
 * Handles results for PatternActivity. A reward loads selectedImage from CalraVik.imageHostUrl as
 * a .png and sets adUnlocked. A segmentation failure or a null result shows the no-human message.
 * A successful segmentation stores the foreground in the static PatternActivity.eraseResultBitmap
 * and shows it in imageView.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.CalraVik;
import app.ads.RewardListener;
import com.calravik.app.activities.PatternActivity;

public final class SegmentationCallback implements OnSuccessListener, RewardListener, OnFailureListener {
    public final PatternActivity activity;

    public SegmentationCallback(PatternActivity patternActivity) {
        this.activity = patternActivity;
    }

    @Override
    public final void onRewarded() {
        this.activity.loadImage(CalraVik.imageHostUrl + '/' + this.activity.selectedImage + ".png");
        this.activity.adUnlocked = true;
    }

    @Override
    public final void onFailure(Exception e) {
        this.activity.showNoHumanDetected();
    }

    @Override
    public final void onSuccess(Object obj) {
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;


        if (segmentation != null) {

            // The static field and the view get the same bitmap object.
            Bitmap foreground = PatternActivity.eraseResultBitmap = segmentation.getForeground();

            activity.imageView.setImageBitmap(foreground);

        } else {
            this.activity.showNoHumanDetected();
        }
    }
}
