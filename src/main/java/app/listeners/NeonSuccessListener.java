/*
 * Receives the result of an image segmentation run for NeonActivity. It also resumes image loading
 * after a rewarded ad, in the same way as NeonCallback.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.CalraVik;
import com.calravik.app.activities.NeonActivity;
import app.ads.RewardListener;
import cache.AvatarCache;

public final class NeonSuccessListener implements OnSuccessListener, RewardListener {
    public final NeonActivity activity;

    public NeonSuccessListener(NeonActivity neonActivity) {
        this.activity = neonActivity;
    }

    @Override
    public final void onRewarded() {
        String str = CalraVik.imageHostUrl;
        NeonActivity neonActivity = this.activity;
        // Joins the host URL with selectedImage and selectedThumb; adLoaded is set once loadImages
        // returns.
        neonActivity.loadImages(str + neonActivity.selectedImage, CalraVik.imageHostUrl + neonActivity.selectedThumb);
        neonActivity.adLoaded = true;
    }

    @Override
    public final void onSuccess(Object obj) {
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        NeonActivity neonActivity = this.activity;
        // A non-null result puts the foreground bitmap in the shared static AvatarCache.foreground
        // field and on coverView; a null result falls through to the no-human toast.
        if (segmentation != null) {
            Bitmap bitmap = segmentation.getForeground();
            neonActivity.getClass();
            AvatarCache.foreground = bitmap;
            neonActivity.coverView.setImageBitmap(bitmap);
            return;
        }
        Bitmap bitmap2 = NeonActivity.originalBitmap;
        neonActivity.showNoHumanToast();
    }
}
