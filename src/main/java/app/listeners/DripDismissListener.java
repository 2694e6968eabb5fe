/*
 * When a dialog closes, makes the first element of the bitmap array DripActivity's static source
 * bitmap and shows it in the activity's image view.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.calravik.app.activities.DripActivity;

public final class DripDismissListener implements DialogInterface.OnDismissListener {
    public final DripActivity activity;
    public final Bitmap[] bitmaps;

    public DripDismissListener(DripActivity activity, Bitmap[] bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Element 0 is read at dismissal, not at construction, so whatever was stored there while
        // the dialog was open is what gets shown.
        DripActivity.sourceBitmap = this.bitmaps[0];
        this.activity.imageView.setImageBitmap(DripActivity.sourceBitmap);
    }
}
