/*
 * Collects bitmaps for CollageActivity one load at a time into the list passed in, shrinking each
 * one so its longer side is at most 1440 px. Once the list holds expectedCount bitmaps, they go to
 * the grid view. If fewer images were selected than the layout has cells, the bitmaps are repeated
 * in order to fill every cell; otherwise each one is added once.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import collagelayout.CollageLayoutModel;
import app.targets.ImageTarget;
import com.calravik.app.Editor.collage.CollageGridView;
import com.calravik.app.activities.CollageActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollageBitmapTarget extends ImageTarget {

    public final CollageActivity activity;

    /**
     * bitmapList in onResourceReady is this same object, so adds through either name count toward
     * expectedCount.
     */
    public final ArrayList bitmaps;

    public final int expectedCount;

    public CollageBitmapTarget(CollageActivity activity,
                               ArrayList bitmaps,
                               int expectedCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onResourceReady(Object obj) {

        Bitmap bitmap = (Bitmap) obj;
        ArrayList bitmapList = this.bitmaps;

        try {
            int maxSize = 1440;

            float width = bitmap.getWidth();
            float height = bitmap.getHeight();

            // Scale down so that neither side exceeds maxSize
            float scale = Math.max(width / maxSize, height / maxSize);

            if (scale > 1.0f) {
                // The last argument false turns off filtering for the scaled copy.
                bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (int) (width / scale),
                        (int) (height / scale),
                        false
                );
            }

            bitmaps.add(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When all expected bitmaps are loaded
        if (bitmaps.size() == expectedCount) {

            ArrayList current = activity.selectedImages;

            // Compares the number of selected images, not the number of loaded bitmaps, with the
            // layout's cell count.
            if (current.size() < ((CollageLayoutModel) activity.collageLayout).getCellCount()) {

                // Repeat the loaded bitmaps to fill every cell
                for (int i = 0; i < ((CollageLayoutModel) activity.collageLayout).getCellCount(); i++) {
                    // Example: 2 bitmaps and 4 cells add bitmaps 0, 1, 0, 1, so the same Bitmap
                    // object fills several cells.
                    Bitmap replacement = (Bitmap) bitmapList.get(i % bitmapList.size());
                    activity.gridView.addImage(replacement);
                }

            } else {
                CollageGridView grid = activity.gridView;

                Iterator it = bitmapList.iterator();
                while ( it.hasNext()) {
                    grid.addImage((Bitmap) it.next());
                }

                 grid.postInvalidate();
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
