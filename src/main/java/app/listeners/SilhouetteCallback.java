/*
 * Handles results for SilhoutteActivity. A reward loads selectedImage from CalraVik.imageHostUrl
 * and sets adLoaded. A segmentation success publishes the foreground to both
 * SilhoutteActivity.eraseBitmap and AvatarCache.image before showing it in tintView, and a null
 * result shows the no-human toast.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.CalraVik;
import app.ads.RewardListener;
import com.calravik.app.activities.SilhoutteActivity;
import cache.AvatarCache;

public final class SilhouetteCallback implements OnSuccessListener, RewardListener {
    public final SilhoutteActivity activity;

    public SilhouetteCallback(SilhoutteActivity silhoutteActivity) {
        this.activity = silhoutteActivity;
    }

    @Override
    public final void onRewarded() {
        // No ".png" is appended here, so the URL is the host, a slash and selectedImage exactly as
        // stored.
        this.activity.loadImage(CalraVik.imageHostUrl + '/' + this.activity.selectedImage);
        this.activity.adLoaded = true;
    }

    @Override
    public final void onSuccess(Object obj) {
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        if (segmentation != null) {
            Bitmap foreground = segmentation.getForeground();
            SilhoutteActivity.eraseBitmap = foreground;
            AvatarCache.image = foreground;
            this.activity.tintView.setImageBitmap(foreground);
            return;
        }
        this.activity.showNoHumanToast();
    }
}
