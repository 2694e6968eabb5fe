/*
 * Turns slider progress into an inset around RatioActivity's ratioImage and shows the raw value in
 * eValue. Mode 0 applies it as padding inside the view. Any other mode applies it as equal margins
 * inside its FrameLayout parent.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.calravik.app.activities.RatioActivity;

import utils.DisplayUtils;

public final class PaddingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final RatioActivity activity;

    public PaddingSeekListener(RatioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                // The label shows the raw progress, not the converted size.
                int size = DisplayUtils.dpToPx(progress, this.activity);
                this.activity.ratioImage.setPadding(size, size, size, size);
                this.activity.eValue.setText("" + progress);
                break;
            }
            default: {
                int size = DisplayUtils.dpToPx(progress, this.activity);
                // The cast needs ratioImage to sit in a FrameLayout. The params are set back so
                // that the new margins cause a layout pass.
                ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.ratioImage.getLayoutParams();
                layoutParams.setMargins(size, size, size, size);
                this.activity.ratioImage.setLayoutParams(layoutParams);
                this.activity.eValue.setText("" + progress);
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
