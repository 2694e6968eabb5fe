/*
 * Opens the editor with the held bitmap both when the ad is dismissed and when onComplete fires,
 * so either callback leads to the same step; the bitmap is fixed at construction.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.editor.AdDismissListener;
import app.editor.CompletionListener;
import com.calravik.app.activities.StoriesActivity;

public final class StoriesSaveCallback implements AdDismissListener, CompletionListener {
    public final StoriesActivity activity;
    public final Bitmap bitmap;

    public StoriesSaveCallback(StoriesActivity ctx, Bitmap bitmap) {
        this.activity = ctx;
        this.bitmap = bitmap;
    }

    @Override
    public final void onAdDismissed() {
        activity.openEditor(bitmap);
    }

    @Override
    public final void onComplete() {
        activity.openEditor(bitmap);
    }
}
