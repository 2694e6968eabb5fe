/*
 * Serves several DessyActivity sliders, with the mode choosing which setting a slider drives.
 * While the slider is dragged, each mode shows the progress and a percent sign in the tvValue
 * label and writes the progress into one activity field. Modes 0 and 1 both set scaleFactor and
 * copy the value onto the other hardness bar. Touch start shows the label. Touch stop hides it and
 * calls DessyActivity.startProcessing with the activity's current values, so processing runs once
 * per release rather than on every change.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.DessyActivity;
import util.TextFormatter;

public final class DessySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final DessyActivity activity;
    /**
     * Chooses the field written on change: 0 and 1 write scaleFactor, 2 writes blueValue, 3 writes
     * redValue, 4 writes brightValue, and any other value writes offsetX.
     */
    public final int mode;

    public DessySeekBarListener(DessyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = mode;
        DessyActivity context = activity;
        switch (i) {
            case 0:
                TextFormatter.setValueText(progress, " %", (TextView) context.findViewById(R.id.tvValue));
                // A progress of 0 is stored as scaleFactor 1, so this path never sets a scale of
                // 0. For example, progress 0 gives 1 and progress 40 gives 40.
                if (progress != 0) {
                    context.scaleFactor = progress;
                } else {
                    context.scaleFactor = 1;
                }
                // Copies the value onto sbHardness2. SeekBar.setProgress only reports a change
                // when the value differs, so if that bar's listener copies back, the exchange
                // stops after one round instead of looping.
                context.sbHardness2.setProgress(progress);
                break;
            case 1:
                TextFormatter.setValueText(progress, " %", (TextView) context.findViewById(R.id.tvValue));
                if (progress != 0) {
                    context.scaleFactor = progress;
                } else {
                    context.scaleFactor = 1;
                }
                context.sbHardness.setProgress(progress);
                break;
            case 2:
                TextFormatter.setValueText(progress, " %", (TextView) context.findViewById(R.id.tvValue));
                // Unlike scaleFactor, the colour and brightness values keep 0 as it is.
                context.blueValue = progress;
                break;
            case 3:
                TextFormatter.setValueText(progress, " %", (TextView) context.findViewById(R.id.tvValue));
                context.redValue = progress;
                break;
            case 4:
                TextFormatter.setValueText(progress, " %", (TextView) context.findViewById(R.id.tvValue));
                context.brightValue = progress;
                break;
            default:
                // Covers every mode above 4 and any negative mode.
                TextFormatter.setValueText(progress, " %", (TextView) context.findViewById(R.id.tvValue));
                context.offsetX = progress;
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = mode;
        DessyActivity context = activity;
        switch (i) {
            case 0:
                context.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;
            case 1:
                context.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;
            case 2:
                context.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;
            case 3:
                context.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;
            case 4:
                context.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;
            default:
                context.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = mode;
        DessyActivity context = activity;
        switch (i) {
            case 0:
                context.findViewById(R.id.tvValue).setVisibility(View.GONE);
                DessyActivity.startProcessing(context.hardnessValue, context.hardness2Value, context.scaleFactor, context.blueValue, context.redValue, context.brightValue, context.greenValue, context.offsetX, context.resultBitmap, context.mainImage, context, context.pixels);
                break;
            case 1:
                context.findViewById(R.id.tvValue).setVisibility(View.GONE);
                DessyActivity.startProcessing(context.hardnessValue, context.hardness2Value, context.scaleFactor, context.blueValue, context.redValue, context.brightValue, context.greenValue, context.offsetX, context.resultBitmap, context.mainImage, context, context.pixels);
                break;
            case 2:
                context.findViewById(R.id.tvValue).setVisibility(View.GONE);
                DessyActivity.startProcessing(context.hardnessValue, context.hardness2Value, context.scaleFactor, context.blueValue, context.redValue, context.brightValue, context.greenValue, context.offsetX, context.resultBitmap, context.mainImage, context, context.pixels);
                break;
            case 3:
                context.findViewById(R.id.tvValue).setVisibility(View.GONE);
                DessyActivity.startProcessing(context.hardnessValue, context.hardness2Value, context.scaleFactor, context.blueValue, context.redValue, context.brightValue, context.greenValue, context.offsetX, context.resultBitmap, context.mainImage, context, context.pixels);
                break;
            case 4:
                context.findViewById(R.id.tvValue).setVisibility(View.GONE);
                DessyActivity.startProcessing(context.hardnessValue, context.hardness2Value, context.scaleFactor, context.blueValue, context.redValue, context.brightValue, context.greenValue, context.offsetX, context.resultBitmap, context.mainImage, context, context.pixels);
                break;
            default:
                context.findViewById(R.id.tvValue).setVisibility(View.GONE);
                DessyActivity.startProcessing(context.hardnessValue, context.hardness2Value, context.scaleFactor, context.blueValue, context.redValue, context.brightValue, context.greenValue, context.offsetX, context.resultBitmap, context.mainImage, context, context.pixels);
                break;
        }
    }
}
