/*
 * Handles callbacks from the collage screen's tab chooser, reward ads, sticker picker and text
 * panel by acting on the one CollageActivity it holds. A reward resumes whatever action the
 * activity recorded in pendingAction before the ad. A picked sticker is fetched with Glide and
 * delivered to CollageBackgroundTarget.
 */
package app.listeners;

import app.ads.RewardListener;
import app.adapters.ChoiceListener;
import app.adapters.OnItemSelectedListener;
import app.modes.ModeFactory;
import app.text.PanelListener;
import app.drawing.StickerData;
import app.drawing.StickerDrawable;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.constants.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.Bitmap;

public final class CollageCallbacks implements RewardListener, PanelListener, ChoiceListener, OnItemSelectedListener {
    public final CollageActivity activity;

    public CollageCallbacks(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onChoiceSelected(int index) {
        // Shows exactly one of the three tab views. Index 1 maps to secondTabView and 2 to
        // thirdTabView, and any other index leaves all three as they were.
        CollageActivity collageActivity = this.activity;
        if (index == 0) {
            collageActivity.firstTabView.setVisibility(0);
            collageActivity.thirdTabView.setVisibility(8);
            collageActivity.secondTabView.setVisibility(8);
        } else if (index == 1) {
            collageActivity.firstTabView.setVisibility(8);
            collageActivity.thirdTabView.setVisibility(8);
            collageActivity.secondTabView.setVisibility(0);
        } else if (index == 2) {
            collageActivity.firstTabView.setVisibility(8);
            collageActivity.thirdTabView.setVisibility(0);
            collageActivity.secondTabView.setVisibility(8);
        }
    }

    @Override
    public final void onRewarded() {
        CollageActivity collageActivity = this.activity;
        // Resume the action that was waiting for the reward
        int mode = ModeFactory.ordinal(collageActivity.pendingAction);
        // Mode 0 loads the image whose URL is built as imageHostUrl + "/" + imageName + ".png".
        // For an imageName of "cat" the URL ends in "/cat.png".
        if (mode == 0) {
            CollageActivity.loadImage(collageActivity, CalraVik.imageHostUrl + "/" + collageActivity.imageName + ".png");
        } else if (mode == 1) {
            collageActivity.backgroundLayout.setVisibility(8);
            CollageActivity.loadBackground(collageActivity, collageActivity.backgroundIndex);
        } else if (mode == 2) {
            Config.iVisible(collageActivity.optionsLayout);
            collageActivity.findViewById(R.id.ivClose).setVisibility(0);
            collageActivity.toolsLayout.setVisibility(8);
            collageActivity.showOptions(collageActivity.pendingOption);
        }
        // Set after every reward, even when the mode matches none of the three branches.
        collageActivity.isRewarded = true;
    }

    @Override
    public final void onItemSelected(int index) {
        CollageActivity collageActivity = this.activity;
        // Reads only the details of the first data group. An index outside that list throws
        // IndexOutOfBoundsException.
        String image = collageActivity.stickerModel.getData().get(0).getDetails().get(index).getImage();
        String str = CalraVik.imageHostUrl + "/" + image + ".png";
        RequestBuilder<Bitmap> request = Glide.with(collageActivity).asBitmap().load(str);
        // The loaded image is delivered to CollageBackgroundTarget with mode 0.
        request.into(new CollageBackgroundTarget(collageActivity, 0));
    }

    @Override
    public final void onComplete() {
        CollageActivity collageActivity = this.activity;
        // The text editor closed without text: with no sticker left, back leaves the text tool.
        if (collageActivity.stickerView.getStickers().isEmpty()) {
            collageActivity.onBackPressed();
        }
    }

    @Override
    public final void addSticker(StickerData sticker) {
        CollageActivity collageActivity = this.activity;
        // Wraps the sticker data in a StickerDrawable built with the application context rather
        // than the activity.
        collageActivity.stickerView.addSticker(new StickerDrawable(collageActivity.getApplicationContext(), sticker));
    }
}
