package segmentation;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.views.GraphicOverlay;

/**
 * Sky's segmentation result (the several-class analysis): the pixels classed as sky are cleared
 * from the picture, and the picture is shown in the transactor's view, so the sky behind it shows
 * through. A result without masks leaves the view as it is.
 */
public final class InstanceIdManager implements OnSuccessListener {
    private static final byte SKY = 2;

    public final SegmentationTransactor transactor;
    public final Object extra;
    public final Bitmap bitmap;
    public final GraphicOverlay overlay;

    public InstanceIdManager(SegmentationTransactor transactor, Object extra, Bitmap bitmap, GraphicOverlay overlay) {
        this.transactor = transactor;
        this.extra = extra;
        this.bitmap = bitmap;
        this.overlay = overlay;
    }

    @Override
    public void onSuccess(Object result) {
        byte[] masks = result == null ? null : ((MLImageSegmentation) result).getMasks();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (masks == null || masks.length != w * h) {
            return;
        }
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            if (masks[i] == SKY) {
                px[i] = 0;
            }
        }
        if (overlay != null) {
            overlay.clear();
        }
        transactor.imageView.setImageBitmap(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
    }
}
