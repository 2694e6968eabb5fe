package com.google.android.gms.internal.ads;

import com.bumptech.glide.Glide;
import com.calravik.app.CalraVik;
import com.calravik.app.activities.EditorActivity;

import app.adapters.IndexSelectionListener;
import app.adapters.OnItemSelectedListener;
import app.listeners.BitmapTarget;

/**
 * The app's own item callback (it is not ads code): c is the
 * screen, index the list it belongs to, kind what a pick does. Each screen writes the cases it
 * uses.
 */
public final class rp0 implements IndexSelectionListener, OnItemSelectedListener {

    public final Object c;
    public final int index;
    public final int kind;

    public rp0(Object c, int index, int kind) {
        this.c = c;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onIndexSelected(int position) {
        switch (kind) {
            case 21: {
                // Editor: the tapped sticker of group index is loaded and added by BitmapTarget 2.
                EditorActivity activity = (EditorActivity) c;
                String image = activity.stickerModel.getData().get(index).getDetails().get(position).getImage();
                Glide.with(activity).asBitmap().load(CalraVik.imageHostUrl + image).into(new BitmapTarget(2, this));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onItemSelected(int position) {
        switch (kind) {
            case 22: {
                // Mosaic: the tapped texture of group index becomes the brush's (BitmapTarget 8).
                com.calravik.app.activities.MosaicActivity activity = (com.calravik.app.activities.MosaicActivity) c;
                String image = activity.mosaicModel.getData().get(index).getDetails().get(position).getImage();
                Glide.with(activity).asBitmap().load(CalraVik.imageHostUrl + "/" + image).into(new BitmapTarget(8, this));
                break;
            }
            case 23: {
                // Ratio: the tapped pattern of mosaic group index is tiled behind the photo by
                // BitmapTarget 14.
                com.calravik.app.activities.RatioActivity activity = (com.calravik.app.activities.RatioActivity) c;
                String image = activity.photoListadapter.getData().get(index).getDetails().get(position).getImage();
                Glide.with(activity).asBitmap().load(CalraVik.imageHostUrl + "/" + image).into(new BitmapTarget(14, this));
                break;
            }
            default:
                break;
        }
    }
}
