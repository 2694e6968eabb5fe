/*
 * Maps seek-bar progress to rotation or scale of the pattern background. Mode 0 rotates the image;
 * any other mode scales both axes equally.
 */
package app.listeners;

import android.widget.SeekBar;

import com.calravik.app.activities.PatternActivity;

public final class PatternSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;

    public PatternSeekListener(PatternActivity patternActivity, int i) {
        this.mode = i;
        this.activity = patternActivity;
    }

    public final PatternActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.mode;
        switch (i2) {
            case 0:
                PatternActivity patternActivity = this.activity;
                // Progress 50 means no rotation, 0 gives -360 and 100 gives +360; the integer
                // division truncates, e.g. 1 gives -17640/50 = -352.
                if (i <= 50) {
                    patternActivity.bgImage.setRotation((float) (((50 - i) * -360) / 50));
                    return;
                } else {
                    patternActivity.bgImage.setRotation((float) (((i - 50) * 360) / 50));
                    return;
                }
            default:
                PatternActivity patternActivity2 = this.activity;
                // Scale is progress/20 + 1: 0 gives 1.0, 20 gives 2.0 and 30 gives 2.5, so
                // non-negative progress never shrinks the image.
                Float valueOf = Float.valueOf((((float) i) / 20.0f) + 1.0f);
                patternActivity2.bgImage.setScaleX(valueOf.floatValue());
                patternActivity2.bgImage.setScaleY(valueOf.floatValue());
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
