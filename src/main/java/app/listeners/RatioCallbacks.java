/*
 * Handles RatioActivity list picks and rewards. A pick downloads the chosen background as a
 * bitmap. A reward opens the mosaic list for selectedIndex: it hides the option, crop and sticker
 * lists, shows the list layout and the close button, and sets hasAdloaded.
 */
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.Bitmap;

public final class RatioCallbacks implements OnItemSelectedListener, RewardListener {
    public final RatioActivity activity;

    public RatioCallbacks(RatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        // Load the chosen background image as a bitmap
        String image = ((Details) ((Datum) this.activity.degradeModel.getData().get(0)).getDetails().get(position)).getImage();
        String url = TextUtil.concat(new StringBuilder(), CalraVik.imageHostUrl, "/", image, ".png");
        RequestBuilder<Bitmap> request = Glide.with(this.activity).asBitmap().load(url);
        // The loaded image is delivered to BitmapTarget in mode 13.
        request.into(new BitmapTarget(13, this.activity));
    }

    @Override
    public final void onRewarded() {
        this.activity.loadMosaicItems(this.activity.selectedIndex);
        this.activity.optionsRecycler.setVisibility(View.GONE);
        this.activity.cropRecycler.setVisibility(View.GONE);
        this.activity.eStickers.setVisibility(View.GONE);
        Config.iVisible(this.activity.listLayout);
        this.activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        this.activity.hasAdloaded = true;
    }
}
