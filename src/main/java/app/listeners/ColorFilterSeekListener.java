/*
 * Applies slider changes in DripActivity. Mode 0 tints effectImage from a value centred on 100.
 * Other modes re-filter the erased bitmap at the chosen strength, and 0 restores it unfiltered.
 */
package app.listeners;

import android.widget.SeekBar;

import com.calravik.app.activities.DripActivity;

public final class ColorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final DripActivity activity;

    public ColorFilterSeekListener(DripActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Shifts progress so that the midpoint 100 maps to 0: 40 gives -60 and 150 gives
                // 50.
                if (progress != 100) {
                    progress = progress - 100;
                } else {
                    progress = 0;
                }
                activity.effectImage.setColorFilter(okio.q_2.c(progress));
                break;
            default:
                // At zero, the static sourceBitmap is reset to erasedBitmap and shown directly,
                // without calling filterPhoto.
                if (progress == 0) {
                    DripActivity.sourceBitmap = DripActivity.erasedBitmap;
                    activity.imageView.setImageBitmap(DripActivity.erasedBitmap);
                } else {
                    activity.filterPhoto(DripActivity.erasedBitmap, progress);
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
