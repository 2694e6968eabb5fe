/*
 * Feeds three MotionActivity seek bars into its motion drawing: code 0 sets the angle, code 1 the
 * count, and any other code the opacity. Each change is followed by a redraw through drawMotion(0,
 * 0).
 */
package app.listeners;

import android.widget.SeekBar;

import com.calravik.app.activities.MotionActivity;

public final class MotionSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final MotionActivity activity;

    public MotionSeekListener(MotionActivity motionActivity, int i) {
        this.action = i;
        this.activity = motionActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.action;
        MotionActivity motionActivity = this.activity;
        switch (i2) {
            case 0:
                motionActivity.rotateText.setText("" + i);
                // Degrees become radians, so a value of 90 gives about 1.571.
                motionActivity.alpha = Math.toRadians((double) i);
                motionActivity.drawMotion(0.0f, 0.0f);
                return;
            case 1:
                motionActivity.count = i;
                // Negative progress is clamped to 0 for drawing, but the label still shows the raw
                // value.
                if (i < 0) {
                    motionActivity.count = 0;
                }
                motionActivity.countText.setText("" + i);
                motionActivity.drawMotion(0.0f, 0.0f);
                return;
            default:
                // Maps percent to 0..255 with integer division: 50 gives 12750 / 100 = 127.
                motionActivity.opacityValue = (i * 255) / 100;
                if (motionActivity.opacityValue < 0) {
                    motionActivity.opacityValue = 0;
                }
                motionActivity.opacityText.setText("" + i);
                motionActivity.drawMotion(0.0f, 0.0f);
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
