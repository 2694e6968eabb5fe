/*
 * Reacts to the neon screen's seek bars, with one listener per bar and mode picking the effect.
 * The four effects are the opacity of the text and back layers, a filter on those layers, a filter
 * on the background, and a blur of the background. Every mode writes the value followed by " %"
 * into tvValue. tvValue is shown while the thumb is dragged and hidden on release.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.NeonActivity;

import util.TextFormatter;

public final class NeonSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NeonActivity activity;
    public final int mode;

    public NeonSeekBarListener(NeonActivity neonActivity, int mode) {
        this.mode = mode;
        this.activity = neonActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        int mode = this.mode;
        NeonActivity neonActivity = this.activity;
        int offset = 0;
        switch (mode) {
            case 0:
                TextFormatter.setValueText(value, " %", (TextView) neonActivity.findViewById(R.id.tvValue));
                // Skips the alpha change until both views exist. Progress maps to alpha by a
                // factor of 0.01, so 50 gives 0.5.
                if (!(neonActivity.backView == null || NeonActivity.fontView == null)) {
                    float alpha = ((float) value) * 0.01f;
                    neonActivity.backView.setAlpha(alpha);
                    NeonActivity.fontView.setAlpha(alpha);
                    return;
                }
                return;
            case 1:
                TextFormatter.setValueText(value, " %", (TextView) neonActivity.findViewById(R.id.tvValue));
                // The offset ends up as value - 100 either way, since 100 gives 0 in both cases. A
                // progress of 40 gives -60.
                if (value != 100) {
                    offset = value - 100;
                }
                NeonActivity.fontView.setColorFilter(okio.q_2.c((float) offset));
                neonActivity.backView.setColorFilter(okio.q_2.c((float) offset));
                return;
            case 2:
                TextFormatter.setValueText(value, " %", (TextView) neonActivity.findViewById(R.id.tvValue));
                if (value != 100) {
                    offset = value - 100;
                }
                neonActivity.backgroundView.setColorFilter(okio.q_2.d(offset));
                return;
            default:
                TextFormatter.setValueText(value, " %", (TextView) neonActivity.findViewById(R.id.tvValue));
                // The radius comes from blurSeekBar's own progress, not from value. The blur
                // always starts from currentBitmap, so moving the bar never blurs an image that is
                // already blurred.
                float progress = (float) neonActivity.blurSeekBar.getProgress();
                ImageView imageView = neonActivity.backgroundView;
                Bitmap bitmap = neonActivity.currentBitmap;
                // RenderScript only accepts a blur radius in (0, 25]
                float radius;
                // For example, progress 0 gives 0.1, 12 stays 12, and 40 is capped to 25.
                if (progress <= 0.0f) {
                    radius = 0.1f;
                } else {
                    radius = progress > 25.0f ? 25.0f : progress;
                }
                // A new ARGB_8888 bitmap of the same size receives the output on every change.
                Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // The RenderScript context is created for this call and destroyed after the result
                // is copied out, so none is kept between moves.
                RenderScript renderScript = RenderScript.create(neonActivity);
                Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
                Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blur.setInput(input);
                Bitmap result = blurred;
                blur.setRadius(radius);
                blur.forEach(output);
                // The copy fills result, which is the same bitmap object as blurred.
                output.copyTo(result);
                renderScript.destroy();
                imageView.setImageBitmap(result);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        NeonActivity neonActivity = this.activity;
        switch (mode) {
            case 0:
                neonActivity.findViewById(R.id.tvValue).setVisibility(0);
                return;
            case 1:
                neonActivity.findViewById(R.id.tvValue).setVisibility(0);
                return;
            case 2:
                neonActivity.findViewById(R.id.tvValue).setVisibility(0);
                return;
            default:
                neonActivity.findViewById(R.id.tvValue).setVisibility(0);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        NeonActivity neonActivity = this.activity;
        switch (mode) {
            case 0:
                neonActivity.findViewById(R.id.tvValue).setVisibility(8);
                return;
            case 1:
                neonActivity.findViewById(R.id.tvValue).setVisibility(8);
                return;
            case 2:
                neonActivity.findViewById(R.id.tvValue).setVisibility(8);
                return;
            default:
                neonActivity.findViewById(R.id.tvValue).setVisibility(8);
                return;
        }
    }

}
