/*
 * Turns seek-bar progress into a color filter for the sky screen and shows the value in tvValue
 * while dragging. Progress is shifted so that 100 is neutral. Mode 0 builds a brightness matrix
 * for the cover image; any other mode passes the same offset to q_2.c and sets the result on the
 * background view. In both modes the value label is shown on touch start and hidden on touch stop.
 */
package app.listeners;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.SkyActivity;

import util.TextFormatter;

public final class SkyColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;

    public SkyColorSeekListener(SkyActivity skyActivity, int i) {
        this.mode = i;
        this.activity = skyActivity;
    }

    public final SkyActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.mode;
        // The offset stays 0 at progress 100, so that setting is neutral.
        int i3 = 0;
        SkyActivity skyActivity = this.activity;
        switch (i2) {
            case 0:
                TextFormatter.setValueText(i, " %", (TextView) skyActivity.findViewById(R.id.tvValue));
                if (i != 100) {
                    // Offset is progress - 100, e.g. 150 gives +50 and 40 gives -60.
                    i3 = i - 100;
                }
                ImageView imageView = skyActivity.coverImage;
                ColorMatrix colorMatrix = new ColorMatrix();
                // brightness offset added to each color channel, clamped to [-100, 100]
                float min = Math.min(100.0f, Math.max(-100.0f, i3));
                // At zero the matrix stays identity, but a filter is still set.
                if (min != 0.0f) {
                    // In each five-value row, the fifth column adds min to red, green and blue;
                    // alpha is untouched, so +50 brightens every channel by 50 out of 255.
                    colorMatrix.postConcat(new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, min, 0.0f, 1.0f, 0.0f,
                            0.0f, min, 0.0f, 0.0f, 1.0f, 0.0f, min, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                            0.0f, 1.0f}));
                }
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                return;
            default:
                TextFormatter.setValueText(i, " %", (TextView) skyActivity.findViewById(R.id.tvValue));
                if (i != 100) {
                    i3 = i - 100;
                }
                // The background view gets the filter built from the same offset i3.
                skyActivity.backgroundView.setColorFilter(okio.q_2.c(i3));
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                // 0 is View.VISIBLE; the label is shown only while the thumb is held.
                this.activity.findViewById(R.id.tvValue).setVisibility(0);
                return;
            default:
                this.activity.findViewById(R.id.tvValue).setVisibility(0);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                this.activity.findViewById(R.id.tvValue).setVisibility(8);
                return;
            default:
                this.activity.findViewById(R.id.tvValue).setVisibility(8);
                return;
        }
    }
}
