/*
 * Handles three NeonActivity events. A style choice switches between the iSet and rlStyle panels.
 * A segmentation failure shows the no-human toast. An earned reward loads the selected image and
 * its thumbnail.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.NeonActivity;
import com.calravik.app.constants.Config;
import app.ads.RewardListener;
import app.adapters.ChoiceListener;

public final class NeonCallback implements OnFailureListener, RewardListener, ChoiceListener {
    public final NeonActivity activity;

    public NeonCallback(NeonActivity neonActivity) {
        this.activity = neonActivity;
    }

    @Override
    public final void onChoiceSelected(int i) {
        AppCompatActivity baseActivity = this.activity;
        if (i == 0) {
            baseActivity.findViewById(R.id.iSet).setVisibility(View.GONE);
            // Choice 0 shows the style panel and hides iSet, choice 1 does the reverse, and other
            // values change nothing.
            Config.iVisible(baseActivity.findViewById(R.id.rlStyle));
        } else if (i == 1) {
            baseActivity.findViewById(R.id.rlStyle).setVisibility(View.GONE);
            Config.iVisible(baseActivity.findViewById(R.id.iSet));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Bitmap bitmap = NeonActivity.originalBitmap;
        this.activity.showNoHumanToast();
    }

    @Override
    public final void onRewarded() {
        String str = CalraVik.imageHostUrl;
        NeonActivity neonActivity = this.activity;
        // Both URLs are the image host directly followed by the stored path, with no separator
        // added here; adLoaded is set once loadImages returns.
        neonActivity.loadImages(str + neonActivity.selectedImage, CalraVik.imageHostUrl + neonActivity.selectedThumb);
        neonActivity.adLoaded = true;
    }
}
