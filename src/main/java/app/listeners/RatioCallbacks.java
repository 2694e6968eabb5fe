package app.listeners;

import android.view.View;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.RatioActivity;
import com.calravik.app.constants.Config;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;

import app.ads.RewardListener;
import app.adapters.OnItemSelectedListener;
import app.util.TextUtil;

/**
 * Handles background selection and reward completion for RatioActivity.
 */
public final class RatioCallbacks implements OnItemSelectedListener, RewardListener {
    public final RatioActivity activity;

    public RatioCallbacks(RatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        // Load the chosen background image as a bitmap
        String image = ((Details) ((Datum) this.activity.degradeModel.getData().get(0)).getDetails().get(position)).getImage();
        // Only the first data entry's details are used, so position must index that list. Example
        // URL: base "/" "abc" ".png" gives base/abc.png.
        String url = TextUtil.concat(new StringBuilder(), CalraVik.imageHostUrl, "/", image, ".png");
        com.bumptech.glide.m_2 request = com.bumptech.glide.b_2.b(this.activity).c(this.activity).i().F(url);
        // The loaded image is delivered to BitmapTarget in mode 13.
        request.E(new BitmapTarget(13, this.activity), request);
    }

    @Override
    public final void onRewarded() {
        // After a reward, applies the pending background, collapses the pickers and marks
        // backgrounds unlocked.
        this.activity.loadMosaicItems(this.activity.selectedIndex);
        this.activity.optionsRecycler.setVisibility(View.GONE);
        this.activity.cropRecycler.setVisibility(View.GONE);
        this.activity.eStickers.setVisibility(View.GONE);
        Config.iVisible(this.activity.listLayout);
        this.activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        this.activity.hasAdloaded = true;
    }
}
