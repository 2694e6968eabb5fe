/*
 * Routes the result of one image load to whichever editing screen asked for it. The type code
 * decides, in every callback, how target is cast and which views change. onLoadStarted makes
 * ivGone visible, onResourceReady passes the bitmap to applyBitmap, and onLoadFailed hides ivGone
 * again and shows a network toast. Type and target must agree, because each branch casts without
 * checking and a mismatch throws ClassCastException. Types 2, 8 and 14 reach their activity
 * through the c field of an rp0 holder rather than directly.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.google.android.gms.internal.ads.rp0;
import com.calravik.app.R;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.ExposureActivity;
import com.calravik.app.activities.FilterActivity;
import com.calravik.app.activities.FrameActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.MosaicActivity;
import com.calravik.app.activities.OverlayActivity;
import com.calravik.app.activities.PatternActivity;
import com.calravik.app.activities.PixActivity;
import com.calravik.app.activities.ProfileActivity;
import com.calravik.app.activities.RatioActivity;
import com.calravik.app.activities.SkyActivity;
import com.calravik.app.activities.StoriesActivity;
import com.calravik.app.constants.Config;

import imaging.BitmapLoader;
import app.drawables.DrawableSticker;
import app.targets.ImageTarget;

/**
 * Type and target are final and set only in the constructor, so every callback on one instance
 * follows the same branch.
 */
public final class BitmapTarget extends ImageTarget {
    /**
     * Branch selector from 0 to 15. Any other value falls to the default branch, which treats
     * target as a StoriesActivity.
     */
    public final int type;
    /**
     * Held as Object because its class depends on type. It is a CollageTarget for 0 and 1, an rp0
     * holder for 2, 8 and 14, an EditorActivity for 3, HomeActivity for 7, and the matching screen
     * activity for the other numbered types.
     */
    public final Object target;

    public BitmapTarget(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Nothing is undone here, so views that applyBitmap already changed stay as they are when the
     * request is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    /**
     * Every case, including default, makes the same call, so type only matters inside applyBitmap.
     * The cast throws ClassCastException if the loaded resource is not a Bitmap.
     */
    @Override
    public final void onResourceReady(Object object) {
        switch (type) {
            case 0:
                applyBitmap((Bitmap) object);
                return;
            case 1:
                applyBitmap((Bitmap) object);
                return;
            case 2:
                applyBitmap((Bitmap) object);
                return;
            case 3:
                applyBitmap((Bitmap) object);
                return;
            case 4:
                applyBitmap((Bitmap) object);
                return;
            case 5:
                applyBitmap((Bitmap) object);
                return;
            case 6:
                applyBitmap((Bitmap) object);
                return;
            case 7:
                applyBitmap((Bitmap) object);
                return;
            case 8:
                applyBitmap((Bitmap) object);
                return;
            case 9:
                applyBitmap((Bitmap) object);
                return;
            case 10:
                applyBitmap((Bitmap) object);
                return;
            case 11:
                applyBitmap((Bitmap) object);
                return;
            case 12:
                applyBitmap((Bitmap) object);
                return;
            case 13:
                applyBitmap((Bitmap) object);
                return;
            case 14:
                applyBitmap((Bitmap) object);
                return;
            case 15:
                applyBitmap((Bitmap) object);
                return;
            default:
                applyBitmap((Bitmap) object);
        }
    }

    /**
     * Does the per-type work on the loaded bitmap. Most branches first set ivGone to GONE (8),
     * which undoes the VISIBLE (0) set in onLoadStarted before the new image is applied.
     */
    public final void applyBitmap(Bitmap bitmap) {
        switch (type) {
            case 0:
                // Type 0 adds the bitmap as a new sticker on the collage, then hides the sticker
                // panel and brings back the add-sticker button.
                CollageTarget collageTarget = (CollageTarget) target;
                collageTarget.activity.findViewById(R.id.ivGone).setVisibility(8);
                collageTarget.activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(collageTarget.activity.getResources(), bitmap)));
                collageTarget.activity.stickerPanel.setVisibility(8);
                collageTarget.activity.addStickerButton.setVisibility(0);
                collageTarget.activity.slideDown(collageTarget.activity.stickerPanel);
                return;
            case 1:
                CollageTarget collageTarget2 = (CollageTarget) target;
                collageTarget2.activity.findViewById(R.id.ivGone).setVisibility(8);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(collageTarget2.activity.getResources(), bitmap);
                // Type 1 uses the bitmap as the sticker view's background instead, repeated in
                // both directions so a small image covers the whole view rather than being
                // stretched to fit.
                Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                bitmapDrawable.setTileModeXY(tileMode, tileMode);
                collageTarget2.activity.stickerView.setBackgroundDrawable(bitmapDrawable);
                collageTarget2.activity.stickerView.setBackgroundResourceMode(1);
                return;
            case 2:
                // Type 2 reaches the editor through the holder's c field. Here ivGone is set to
                // INVISIBLE (4), which keeps its layout space, unlike the GONE used by the other
                // branches and by this type's failure path.
                rp0 holder = (rp0) target;
                ((EditorActivity) holder.c).findViewById(R.id.ivGone).setVisibility(4);
                ((EditorActivity) holder.c).photoEditor.addSticker(new DrawableSticker(new BitmapDrawable(((EditorActivity) holder.c).getResources(), bitmap)));
                ((EditorActivity) holder.c).slideDown(((EditorActivity) holder.c).stickerPanel);
                ((EditorActivity) holder.c).addStickerButton.setVisibility(0);
                return;
            case 3:
                // Type 3 hands the bitmap to an ImageTask in mode 0 and does no view work here.
                // onLoadStarted and onLoadFailed have no case for it either.
                new ImageTask((EditorActivity) target, 0).execute(bitmap);
                return;
            case 4:
                ExposureActivity exposureActivity = (ExposureActivity) target;
                exposureActivity.findViewById(R.id.ivGone).setVisibility(8);
                // Type 4 stores the bitmap as inputBitmap, sets the pipeline's image from
                // originalBitmap, then calls applyFilter.
                exposureActivity.inputBitmap = bitmap;
                exposureActivity.filterPipeline.setImage(exposureActivity.originalBitmap);
                exposureActivity.applyFilter();
                return;
            case 5:
                FilterActivity filterActivity = (FilterActivity) target;
                filterActivity.findViewById(R.id.ivGone).setVisibility(8);
                // Type 5 replaces sourceBitmap before the static preview call, so that call runs
                // after the source has changed.
                filterActivity.sourceBitmap = bitmap;
                FilterActivity.applyFilterPreview(filterActivity);
                return;
            case 6:
                FrameActivity frameActivity = (FrameActivity) target;
                frameActivity.findViewById(R.id.ivGone).setVisibility(8);
                frameActivity.profileImage.setImageBitmap(bitmap);
                return;
            case 7:
                // Type 7 keeps the bitmap on HomeActivity and passes that same field on. Any
                // exception from the hand-off is printed and otherwise ignored, so the load ends
                // without a message.
                try {
                    ((HomeActivity) target).sharedBitmap = bitmap;
                    ((HomeActivity) target).showAdThenOpenTool(((HomeActivity) target).sharedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Type 8 never touches ivGone. The bitmap goes straight to the mosaic view with the
            // first argument 4, as written.
            case 8:
                ((MosaicActivity) ((rp0) target).c).mosaicView.setBitmap(4, bitmap);
                return;
            case 9:
                OverlayActivity overlayActivity = (OverlayActivity) target;
                overlayActivity.findViewById(R.id.ivGone).setVisibility(8);
                overlayActivity.setSourceBitmap(bitmap);
                overlayActivity.applySelectedFilter();
                return;
            case 10:
                PatternActivity patternActivity = (PatternActivity) target;
                patternActivity.findViewById(R.id.ivGone).setVisibility(8);
                // Type 10 uses the bitmap only in pattern modes 2 and 3. In mode 2 the preview's
                // background color is set to 0 before the image is shown. In any other mode the
                // bitmap is dropped after ivGone is hidden.
                int patternMode = patternActivity.mode;
                if (patternMode == 2) {
                    patternActivity.bgPreview.setBackgroundColor(0);
                    patternActivity.bgPreview.setImageBitmap(bitmap);
                    return;
                } else if (patternMode == 3) {
                    patternActivity.bgImage.setImageBitmap(bitmap);
                    return;
                } else {
                    return;
                }
            // Types 11, 12 and 15 each place the bitmap in one image view of their screen.
            case 11:
                PixActivity pixActivity = (PixActivity) target;
                pixActivity.findViewById(R.id.ivGone).setVisibility(8);
                pixActivity.profileView.setImageBitmap(bitmap);
                return;
            case 12:
                ProfileActivity profileActivity = (ProfileActivity) target;
                profileActivity.findViewById(R.id.ivGone).setVisibility(8);
                profileActivity.backgroundImage.setImageBitmap(bitmap);
                return;
            // Type 13 uses the bitmap, stretched, as the background of iSave and hides blurImage.
            // Type 14 does the same but tiles the bitmap, and it reaches its RatioActivity through
            // an rp0 holder.
            case 13:
                RatioActivity ratioActivity = (RatioActivity) target;
                ratioActivity.findViewById(R.id.ivGone).setVisibility(8);
                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(ratioActivity.getResources(), bitmap);
                ratioActivity.iSave.setBackground(bitmapDrawable2);
                ratioActivity.blurImage.setVisibility(8);
                return;
            case 14:
                rp0 ratioHolder = (rp0) target;
                ((RatioActivity) ratioHolder.c).findViewById(R.id.ivGone).setVisibility(8);
                BitmapDrawable tiledDrawable = new BitmapDrawable(((RatioActivity) ratioHolder.c).getResources(), bitmap);
                Shader.TileMode repeatMode = Shader.TileMode.REPEAT;
                tiledDrawable.setTileModeXY(repeatMode, repeatMode);
                ((RatioActivity) ratioHolder.c).iSave.setBackground(tiledDrawable);
                ((RatioActivity) ratioHolder.c).blurImage.setVisibility(8);
                return;
            case 15:
                SkyActivity skyActivity = (SkyActivity) target;
                skyActivity.findViewById(R.id.ivGone).setVisibility(8);
                skyActivity.backgroundView.setImageBitmap(bitmap);
                // The color seek bar is reset to 100 each time a new sky image arrives.
                skyActivity.colorSeekBar.setProgress(100);
                return;
            default:
                // The default branch scales the bitmap to the screen's pixel size from
                // DisplayMetrics before storing it as previewBitmap and opening it. For example, a
                // 1080 by 2340 display passes those two bounds to scaleToFit. Errors are printed
                // and swallowed.
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((StoriesActivity) target).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    ((StoriesActivity) target).previewBitmap = BitmapLoader.scaleToFit(bitmap, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    ((StoriesActivity) target).showAdThenOpen(((StoriesActivity) target).previewBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // A failure hides ivGone again and shows a toast. Types 3, 7 and the default show nothing;
        // type 2 only hides ivGone.
        switch (type) {
            // The same network_is_unavailable string is shown for every cause of failure, not only
            // network errors.
            case 0:
                CollageTarget collageTarget = (CollageTarget) target;
                collageTarget.activity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(collageTarget.activity, collageTarget.activity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 1:
                CollageTarget collageTarget2 = (CollageTarget) target;
                collageTarget2.activity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(collageTarget2.activity, collageTarget2.activity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 2:
                ((EditorActivity) ((rp0) target).c).findViewById(R.id.ivGone).setVisibility(8);
                return;
            case 4:
                ExposureActivity exposureActivity = (ExposureActivity) target;
                exposureActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(exposureActivity, exposureActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 5:
                FilterActivity filterActivity = (FilterActivity) target;
                filterActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(filterActivity, filterActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 6:
                FrameActivity frameActivity = (FrameActivity) target;
                frameActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(frameActivity, frameActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            // Type 8 shows the toast but leaves ivGone alone, which matches onLoadStarted, where
            // this type never makes it visible.
            case 8:
                MosaicActivity mosaicActivity = (MosaicActivity) ((rp0) target).c;
                Config.iToast(mosaicActivity, mosaicActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 9:
                OverlayActivity overlayActivity = (OverlayActivity) target;
                overlayActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(overlayActivity, overlayActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 10:
                PatternActivity patternActivity = (PatternActivity) target;
                patternActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(patternActivity, patternActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 11:
                PixActivity pixActivity = (PixActivity) target;
                pixActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(pixActivity, pixActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 12:
                ProfileActivity profileActivity = (ProfileActivity) target;
                profileActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(profileActivity, profileActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 13:
                RatioActivity ratioActivity = (RatioActivity) target;
                ratioActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(ratioActivity, ratioActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            case 14:
                RatioActivity ratioActivity2 = (RatioActivity) ((rp0) target).c;
                ratioActivity2.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(ratioActivity2, ratioActivity2.getResources().getString(R.string.network_is_unavailable));
                return;
            case 15:
                SkyActivity skyActivity = (SkyActivity) target;
                skyActivity.findViewById(R.id.ivGone).setVisibility(8);
                Config.iToast(skyActivity, skyActivity.getResources().getString(R.string.network_is_unavailable));
                return;
            default:
        }
    }

    /**
     * Makes ivGone visible (0) as the request begins, for exactly the types whose success or
     * failure branch hides it again. Types 3, 7 and 8 and the default have no case here and change
     * nothing.
     */
    @Override
    public final void onLoadStarted(Drawable drawable) {
        switch (type) {
            case 0:
                ((CollageTarget) target).activity.findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 1:
                ((CollageTarget) target).activity.findViewById(R.id.ivGone).setVisibility(0);
                return;
            // For type 2, ivGone becomes INVISIBLE on success but GONE on failure.
            case 2:
                ((EditorActivity) ((rp0) target).c).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 4:
                ((ExposureActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 5:
                ((FilterActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 6:
                ((FrameActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 9:
                ((OverlayActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 10:
                ((PatternActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 11:
                ((PixActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 12:
                ((ProfileActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 13:
                ((RatioActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 14:
                ((RatioActivity) ((rp0) target).c).findViewById(R.id.ivGone).setVisibility(0);
                return;
            case 15:
                ((SkyActivity) target).findViewById(R.id.ivGone).setVisibility(0);
                return;
            default:
        }
    }

}
