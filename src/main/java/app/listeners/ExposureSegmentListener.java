/*
 * Handles a granted reward and a successful segmentation for ExposureActivity. A reward loads the
 * current image path from the image host, joined with a slash, and sets adLoaded. A successful
 * segmentation shows the foreground in filterImage over white with a colour filter. It then
 * renders that view into a new bitmap, which becomes sourceBitmap and secondImage's picture, runs
 * applyFilter and hides filterImage.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.CalraVik;
import com.calravik.app.activities.ExposureActivity;
import app.ads.RewardListener;

public final class ExposureSegmentListener implements RewardListener, OnSuccessListener {

    public final ExposureActivity activity;

    public ExposureSegmentListener(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewarded() {
        ExposureActivity context = this.activity;
        context.loadImage(CalraVik.imageHostUrl + "/" + context.currentImagePath);
        context.adLoaded = true;
    }

    @Override
    public final void onSuccess(Object result) {
        MLImageSegmentation s = (MLImageSegmentation) result;
        ExposureActivity context = this.activity;
        if (s != null) {
            context.inputBitmap = s.getForeground();
            context.filterImage.setImageBitmap(context.inputBitmap);
            context.filterImage.setBackgroundColor(Color.WHITE);
            context.filterImage.setColorFilter(okio.q_2.d(-100));
            // The bitmap takes the view's current width and height, so filterImage must already be
            // laid out. A width or height of 0 makes createBitmap throw.
            context.sourceBitmap = Bitmap.createBitmap(context.filterImage.getWidth(), context.filterImage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(context.sourceBitmap);
            context.filterImage.draw(canvas);
            context.secondImage.setImageBitmap(context.sourceBitmap);
            context.applyFilter();
            // The view is hidden only after it has been drawn into sourceBitmap.
            context.filterImage.setVisibility(View.GONE);
        } else {
            int index = ExposureActivity.defaultIndex;
            context.showNoHumanToast();
        }
    }
}
