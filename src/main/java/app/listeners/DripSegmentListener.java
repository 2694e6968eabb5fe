/*
 * Handles three events for DripActivity: a panel choice, a granted reward and a successful image
 * segmentation. A choice shows one of the style, background or colour panels and hides the other
 * two. A reward loads the selected background from the image host and marks it unlocked. A
 * segmentation result's foreground is shown in the image view.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.DripActivity;
import app.ads.RewardListener;
import app.adapters.ChoiceListener;
import com.calravik.app.constants.Config;

public final class DripSegmentListener implements RewardListener, ChoiceListener, OnSuccessListener {

    public final DripActivity activity;

    public DripSegmentListener(DripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoiceSelected(int pos) {
        DripActivity context = this.activity;
        if (pos == 0) {
            Config.iVisible(context.findViewById(R.id.rlStyle));
            Config.iGone(context.findViewById(R.id.llColor));
            Config.iGone(context.findViewById(R.id.rlBg));
            context.activityType = 2;
        } else if (pos == 1) {
            Config.iVisible(context.findViewById(R.id.rlBg));
            Config.iGone(context.findViewById(R.id.rlStyle));
            Config.iGone(context.findViewById(R.id.llColor));
            context.activityType = 1;
        } else if (pos == 2) {
            Config.iVisible(context.findViewById(R.id.llColor));
            Config.iGone(context.findViewById(R.id.rlStyle));
            Config.iGone(context.findViewById(R.id.rlBg));
        }
    }

    @Override
    public final void onRewarded() {
        DripActivity context = this.activity;
        context.setBitmapBg(CalraVik.imageHostUrl + context.selectedBg);
        context.adUnlocked = true;
    }

    @Override
    public final void onSuccess(Object result) {
        MLImageSegmentation image = (MLImageSegmentation) result;
        DripActivity context = this.activity;
        if (image != null) {
            // After these two lines, both static fields refer to the same Bitmap object.
            DripActivity.erasedBitmap = image.getForeground();
            DripActivity.sourceBitmap = DripActivity.erasedBitmap;
            context.imageView.setImageBitmap(DripActivity.erasedBitmap);
        } else {
            // A null result is treated like a failure and shows the no-human message.
            Bitmap bmp = DripActivity.erasedBitmap;
            context.showNoHumanToast();
        }
    }
}
