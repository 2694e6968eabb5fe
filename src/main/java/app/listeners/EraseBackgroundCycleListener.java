/*
 * On each click, moves the erase screen's drop button to the next of six background images, using
 * the static EraseActivity.zoomLevel as the position in that ring. Each step loads the next
 * drawable scaled to screenWidth by canvasHeight.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import imaging.BitmapLoader;
import com.calravik.app.R;
import com.calravik.app.activities.EraseActivity;

public final class EraseBackgroundCycleListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraseBackgroundCycleListener(EraseActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        Bitmap bitmap = EraseActivity.resultBitmap;
        EraseActivity act = activity;
        // Only values 1 through 6 are handled; any other level matches no branch, so neither the
        // level nor the image changes.
        int level = EraseActivity.zoomLevel;
        // Cycles through the six transparency backgrounds
        if (level == 1) {
            // Level 1 moves to 2 and shows tbg2; after that the new levels 3, 4, 5, 6 and 1 show
            // tbg, tbg3, tbg4, tbg5 and tbg1.
            EraseActivity.zoomLevel = 2;
            act.dropButton.setImageBitmap(null);
            act.dropButton.setImageBitmap(BitmapLoader.load(act, R.drawable.tbg2,
                EraseActivity.screenWidth, EraseActivity.canvasHeight));
        } else if (level == 2) {
            EraseActivity.zoomLevel = 3;
            act.dropButton.setImageBitmap(null);
            act.dropButton.setImageBitmap(BitmapLoader.load(act, R.drawable.tbg,
                EraseActivity.screenWidth, EraseActivity.canvasHeight));
        } else if (level == 3) {
            EraseActivity.zoomLevel = 4;
            act.dropButton.setImageBitmap(null);
            act.dropButton.setImageBitmap(BitmapLoader.load(act, R.drawable.tbg3,
                EraseActivity.screenWidth, EraseActivity.canvasHeight));
        } else if (level == 4) {
            EraseActivity.zoomLevel = 5;
            act.dropButton.setImageBitmap(null);
            act.dropButton.setImageBitmap(BitmapLoader.load(act, R.drawable.tbg4,
                EraseActivity.screenWidth, EraseActivity.canvasHeight));
        } else if (level == 5) {
            EraseActivity.zoomLevel = 6;
            act.dropButton.setImageBitmap(null);
            act.dropButton.setImageBitmap(BitmapLoader.load(act, R.drawable.tbg5,
                EraseActivity.screenWidth, EraseActivity.canvasHeight));
        } else if (level == 6) {
            // Level 6 wraps back to 1, so six clicks return to the starting background.
            EraseActivity.zoomLevel = 1;
            act.dropButton.setImageBitmap(null);
            act.dropButton.setImageBitmap(BitmapLoader.load(act, R.drawable.tbg1,
                EraseActivity.screenWidth, EraseActivity.canvasHeight));
        }
    }
}
