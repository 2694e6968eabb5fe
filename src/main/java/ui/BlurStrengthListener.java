package ui;

import android.widget.SeekBar;

import com.calravik.app.activities.BlurActivity;

import utils.AssetUtils;

/**
 * Blur's strength slider: on release it makes the chosen effect again at the new strength. The
 * mode is the effect's place in the list less one; 9 (the eraser) blurs the picture anew, which
 * starts the painting over.
 */
public final class BlurStrengthListener implements SeekBar.OnSeekBarChangeListener {

    public final BlurActivity activity;
    public final int mode;

    public BlurStrengthListener(BlurActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mode == 9) {
            BlurActivity.blurPreview = AssetUtils.blur(BlurActivity.sourceBitmap, seekBar.getProgress(), activity.getApplication());
            BlurActivity.blurView.setupBitmaps();
        } else {
            activity.onItemSelected(mode + 1);
        }
    }
}
