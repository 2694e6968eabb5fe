/*
 * Seek bar listener for CollageActivity. mode chooses what the progress value drives: collage
 * padding, corner radius, or the current sticker's opacity. Every mode writes the value with a "
 * %" suffix into the shared tvValue label. That label is shown when a drag starts and hidden when
 * it ends, so the readout appears only while the bar is being touched.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.sticker.Sticker;
import util.TextFormatter;
import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;

public final class CollageSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;  // 0 = Padding, 1 = Radius, otherwise sticker opacity

    public final CollageActivity activity;

    public CollageSeekBarListener(CollageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is passed on unscaled, so the values reaching the grid view and the sticker
        // span whatever range the seek bar was given.
        switch (mode) {
            case 0: {  // Collage padding
                activity.gridView.setCollagePadding(progress);
                // Display percentage in tvValue
                TextFormatter.setValueText(progress, " %", (TextView) activity.findViewById(R.id.tvValue));
                break;
            }

            case 1: {  // Collage corner radius
                activity.gridView.setCollageRadian(progress);
                TextFormatter.setValueText(progress, " %", (TextView) activity.findViewById(R.id.tvValue));
                break;
            }

            // The label updates even with no current sticker; only the opacity call is skipped.
            default: {  // Sticker opacity
                TextFormatter.setValueText(progress, " %", (TextView) activity.findViewById(R.id.tvValue));

                // Apply to current sticker if exists
                Sticker currentSticker = activity.gridView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setOpacity(progress);
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // All three modes act the same on touch start and stop; mode matters only in
        // onProgressChanged.
        switch (mode) {
            case 0: {
                View v = activity.findViewById(R.id.tvValue);
                v.setVisibility(View.VISIBLE);
                break;
            }

            case 1: {
                View v = activity.findViewById(R.id.tvValue);
                v.setVisibility(View.VISIBLE);
                break;
            }

            default: {
                View v = activity.findViewById(R.id.tvValue);
                v.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                View v = activity.findViewById(R.id.tvValue);
                // GONE rather than INVISIBLE, so the label takes no layout space between drags.
                v.setVisibility(View.GONE);
                break;
            }

            case 1: {
                View v = activity.findViewById(R.id.tvValue);
                v.setVisibility(View.GONE);
                break;
            }

            default: {
                View v = activity.findViewById(R.id.tvValue);
                v.setVisibility(View.GONE);
                break;
            }
        }
    }
}
