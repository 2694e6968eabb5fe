package workers;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.calravik.app.activities.EraseActivity;

import imaging.BitmapLoader;

/**
 * A Runnable built with a kind, run on a worker thread; owner and payload hold what the kind
 * works on. Kind 19, the eraser's import (owner: EraseActivity, payload: its progress dialog):
 * the photo in previewBitmap gets a clear margin of 42 dp all round and is fitted to the canvas
 * (screenWidth x canvasHeight); its own size is kept in imageWidth x imageHeight, and
 * backgroundBitmap is a clear picture of that size, on which Save lays the result. A failure
 * leaves isBusy set. The dialog is dismissed at the end.
 */
public final class ImportTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public ImportTask(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19: {
                EraseActivity screen = (EraseActivity) owner;
                try {
                    Bitmap photo = EraseActivity.previewBitmap;
                    int d = BitmapLoader.dpToPx(screen, 42.0f);
                    EraseActivity.imageWidth = photo.getWidth();
                    EraseActivity.imageHeight = photo.getHeight();
                    EraseActivity.backgroundBitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                    Bitmap framed = Bitmap.createBitmap(photo.getWidth() + d + d, photo.getHeight() + d + d, Bitmap.Config.ARGB_8888);
                    new Canvas(framed).drawBitmap(photo, d, d, null);
                    EraseActivity.previewBitmap = BitmapLoader.scaleToFit(framed, EraseActivity.screenWidth, EraseActivity.canvasHeight);
                } catch (RuntimeException | OutOfMemoryError e) {
                    e.printStackTrace();
                    screen.isBusy = true;
                }
                ((Dialog) payload).dismiss();
                break;
            }
            default:
                break;
        }
    }
}
