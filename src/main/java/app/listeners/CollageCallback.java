/*
 * Routes events from the collage screen's stickers, rewarded ad, save task and two picker lists
 * back into CollageActivity. Picking an overlay image or a background checks the item's pro and ad
 * flags: pro items send non-subscribers to ProActivity, ad items wait for a rewarded ad, and the
 * rest load at once. Before any gating, each pick stores its target (imageName or backgroundIndex)
 * and a pendingAction code, which onRewarded reads to resume the right step after the ad. Sticker
 * events keep stickerSeekBar in step with the current sticker's alpha.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import app.adapters.OnIndexSelectedListener;
import app.adapters.OnItemSelectedListener;
import app.ads.RewardListener;
import app.callbacks.TaggedCallback;
import app.drawing.StickerDrawable;
import app.editor.CompletionListener;
import app.modes.ModeFactory;
import app.sticker.StickerListener;
import app.sticker.Sticker;
import app.text.TextEditorFragment;

public final class CollageCallback implements StickerListener, RewardListener, CompletionListener, OnItemSelectedListener, OnIndexSelectedListener {
    public final CollageActivity activity;

    public CollageCallback(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onSelectionCleared() {
        this.activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onComplete() {
        CollageActivity collageActivity = this.activity;
        // Starts CollageTask with code 1 on the activity's resultBitmap, so resultBitmap has to be
        // set before completion is reported.
        new CollageTask(collageActivity, 1).execute(new Bitmap[]{collageActivity.resultBitmap});
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onIndexSelected(int i) {
        CollageActivity collageActivity = this.activity;
        // Recorded before any branch so that, if the rewarded ad is shown below, onRewarded
        // reloads the background rather than an image.
        collageActivity.pendingAction = 2;
        // Flags come from the details list of the first Datum in backgroundResponse; the index has
        // to be within that list.
        Boolean pro = ((Details) ((Datum) collageActivity.backgroundResponse.getData().get(0)).getDetails().get(i)).getPro();
        Boolean ad = ((Details) ((Datum) collageActivity.backgroundResponse.getData().get(0)).getDetails().get(i)).getAd();
        collageActivity.backgroundIndex = i;
        // Checks run in order. A pro item for a non-subscribed, non-premium user opens
        // ProActivity. Otherwise, subscribers, premium users and items without the ad flag load at
        // once. Otherwise the ad is shown unless a reward was already earned. Example: pro=false,
        // ad=true, no subscription, isRewarded=false leads to rewardedAd.show(), and the
        // background loads later in onRewarded.
        if (!Constants.isSubactive && !collageActivity.isPremium && pro) {
            collageActivity.startActivity(new Intent(collageActivity, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - CollageActivity308");
        } else if (Constants.isSubactive || collageActivity.isPremium || !ad) {
            collageActivity.backgroundLayout.setVisibility(View.GONE);
            CollageActivity.loadBackground(collageActivity, collageActivity.backgroundIndex);
        } else if (!collageActivity.isRewarded) {
            collageActivity.rewardedAd.show();
        } else {
            collageActivity.backgroundLayout.setVisibility(View.GONE);
            CollageActivity.loadBackground(collageActivity, collageActivity.backgroundIndex);
        }
    }

    @Override
    public final void onIdleEnd() {
    }

    @Override
    public final void onItemSelected(int i) {
        CollageActivity collageActivity = this.activity;
        collageActivity.pendingAction = 1;
        String image = ((Details) ((Datum) collageActivity.imageResponse.getData().get(0)).getDetails().get(i)).getImage();
        Boolean pro = ((Details) ((Datum) collageActivity.imageResponse.getData().get(0)).getDetails().get(i)).getPro();
        Boolean ad = ((Details) ((Datum) collageActivity.imageResponse.getData().get(0)).getDetails().get(i)).getAd();
        collageActivity.imageName = image;
        if (!Constants.isSubactive && !collageActivity.isPremium && pro) {
            collageActivity.startActivity(new Intent(collageActivity, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - CollageActivity308");
        } else if (Constants.isSubactive || collageActivity.isPremium || !ad) {
            // The URL is the image host, a slash, the stored name and .png, so a name of star
            // gives host/star.png.
            CollageActivity.loadImage(collageActivity, CalraVik.imageHostUrl + "/" + collageActivity.imageName + ".png");
        } else if (!collageActivity.isRewarded) {
            collageActivity.rewardedAd.show();
        } else {
            CollageActivity.loadImage(collageActivity, CalraVik.imageHostUrl + "/" + collageActivity.imageName + ".png");
        }
    }

    @Override
    public final void onRewarded() {
        CollageActivity collageActivity = this.activity;
        // Resume the action that was waiting for the reward
        int i = ModeFactory.ordinal(collageActivity.pendingAction);
        // A result of 0 reloads the stored image, 1 reloads the stored background and 2 reopens
        // the options panel for pendingOption; any other result resumes nothing.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    Config.iVisible(collageActivity.optionsLayout);
                    collageActivity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
                    collageActivity.toolsLayout.setVisibility(View.GONE);
                    collageActivity.showOptions(collageActivity.pendingOption);
                }
            } else {
                collageActivity.backgroundLayout.setVisibility(View.GONE);
                CollageActivity.loadBackground(collageActivity, collageActivity.backgroundIndex);
            }
        } else {
            CollageActivity.loadImage(collageActivity, CalraVik.imageHostUrl + "/" + collageActivity.imageName + ".png");
        }
        // Set whatever the result above. Nothing shown here clears the flag, and while it stays
        // true, ad-gated picks load without showing the ad.
        collageActivity.isRewarded = true;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStickerEdit(Sticker sticker) {
        // Only text stickers are edited. The sticker is hidden and deselected, then a
        // TextEditorFragment opens on its textInfo, and the edited text returns through
        // TaggedCallback tag 6 bound to this object.
        if (sticker instanceof StickerDrawable) {
            sticker.isVisible = false;
            CollageActivity collageActivity = this.activity;
            collageActivity.photoEditor.setHandlingSticker(null);
            StickerDrawable stickerDrawable = (StickerDrawable) sticker;
            TextEditorFragment textEditorFragment = new TextEditorFragment();
            textEditorFragment.textInfo = stickerDrawable.textInfo;
            textEditorFragment.show(collageActivity.getSupportFragmentManager(), "TextFragment");
            collageActivity.getClass();
            textEditorFragment.textListener = new TaggedCallback(6, this);
        }
    }

    @Override
    public final void onStickerClicked(Sticker sticker) {
        CollageActivity collageActivity = this.activity;
        // Shows the opacity bar primed with the clicked sticker's alpha, so dragging starts from
        // its current value.
        collageActivity.stickerSeekBar.setVisibility(View.VISIBLE);
        collageActivity.stickerSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public final void onStickerDeleted() {
        this.activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        CollageActivity collageActivity = this.activity;
        collageActivity.stickerSeekBar.setVisibility(View.VISIBLE);
        collageActivity.stickerSeekBar.setProgress(sticker.getAlpha());
    }
}
