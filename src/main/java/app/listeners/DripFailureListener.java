/*
 * Handles two outcomes for DripActivity. When a reward is granted, it loads the selected
 * background from the image host and sets adUnlocked. When a task fails, it shows the activity's
 * no-human message.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.calravik.app.CalraVik;
import com.calravik.app.activities.DripActivity;
import app.ads.RewardListener;

public final class DripFailureListener implements RewardListener, OnFailureListener {

    public final DripActivity activity;

    public DripFailureListener(DripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewarded() {
        DripActivity context = this.activity;
        // The URL is imageHostUrl followed directly by selectedBg with no separator added, so
        // selectedBg must begin with any separator it needs.
        context.setBitmapBg(CalraVik.imageHostUrl + context.selectedBg);
        context.adUnlocked = true;
    }

    @Override
    public final void onFailure(Exception e) {
        Bitmap bmp = DripActivity.erasedBitmap;
        this.activity.showNoHumanToast();
    }
}
