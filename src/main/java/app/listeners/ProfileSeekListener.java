/*
 * Handles the profile screen's seek bars. Mode 0 rotates the background image, and any other mode
 * recolors it. In both modes the value label is shown while the user drags and hidden when the
 * touch ends.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.ProfileActivity;

import util.TextFormatter;

public final class ProfileSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final ProfileActivity activity;

    public ProfileSeekListener(ProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        switch (mode) {
            case 0:
                TextView picValue = activity.findViewById(R.id.tvValue);
                TextFormatter.setValueText(i, " %", picValue);

                // Progress 50 leaves the image upright. Lower values turn it counterclockwise,
                // down to -360 at 0, and higher values turn it clockwise, up to 360 at 100. For
                // example, 25 gives -180 and 75 gives 180. Integer division truncates, so 1 gives
                // -352.
                if (i <= 50) {
                    activity.backgroundImage.setRotation((50 - i) * -360 / 50);
                } else {
                    activity.backgroundImage.setRotation((i - 50) * 360 / 50);
                }
                break;

            default:
                TextView textView = activity.findViewById(R.id.tvValue);
                TextFormatter.setValueText(i, " %", textView);

                // The offset works out to progress minus 100, so 70 gives -30; the okio.q_2.c
                // result for it becomes the background's color filter.
                int offset = i != 100 ? i - 100 : 0;
                activity.backgroundImage.setColorFilter(okio.q_2.c(offset));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;

            default:
                activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
                break;

            default:
                activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
                break;
        }
    }
}
