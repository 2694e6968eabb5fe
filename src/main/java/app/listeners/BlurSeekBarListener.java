/*
 * Drives two kinds of blur-editor sliders by mode: mode 0 renders an offset preview into
 * offsetIcon, and every other mode resizes the blur brush. On each callback, mode 0 builds a new
 * preview bitmap from the static offsetSeekBar and thumbnailBitmap. The brush path writes into the
 * shared static brushView and blurView instead. Starting a drag makes the relevant view visible,
 * progress changes update it, and ending the drag hides it again.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import com.calravik.app.Editor.BlurBrushView;
import com.calravik.app.Editor.BlurView;
import com.calravik.app.R;
import com.calravik.app.activities.BlurActivity;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 selects the offset preview; any other value selects the brush-size behavior in all three
     * callbacks.
     */
    public final int mode;
    public final BlurActivity activity;

    public BlurSeekBarListener(BlurActivity ctx, int mode) {
        this.mode = mode;
        this.activity = ctx;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        switch (mode) {
            case 0: {
                // Each change draws on a new 300x300 ARGB canvas; Paint flag 1 turns on
                // anti-aliasing.
                Bitmap bitmap = Bitmap.createBitmap(300, 300,
                    Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint(1);
                paint.setColor(
                    activity.getResources().getColor(R.color.mainColor)
                );
                paint.setStrokeWidth(10.0f);
                paint.setStyle(Paint.Style.STROKE);
                // Progress comes from the static offsetSeekBar, not from the callback's argument;
                // with progress 40 the ring's centre sits at y = 110, 40 pixels above the middle.
                int y = 150 - BlurActivity.offsetSeekBar.getProgress();
                canvas.drawCircle(150.0f, y, 30.0f, paint);
                // The thumbnail is drawn after the ring, so it covers it where they overlap; its
                // left edge is at 95 and its top at 150.
                canvas.drawBitmap(
                    BlurActivity.thumbnailBitmap,
                    95.0f,
                    150.0f,
                    null
                );
                activity.offsetIcon.setImageBitmap(bitmap);
                break;
            }
            default: {
                BlurBrushView brush = BlurActivity.brushView;
                brush.borderHidden = false;
                ((Paint) brush.brushShape.c).setAlpha(255);
                // The radius ratio and the stroke width below share the formula (size progress +
                // 10) / zoomScale, so progress 0 at zoom 1 gives 10, and progress 20 at zoomScale
                // 2 gives 15.
                BlurActivity.brushView.setShapeRadiusRatio(
                    (BlurActivity.sizeSeekBar.getProgress() + 10)
                        / BlurActivity.blurView.zoomScale
                );
                BlurActivity.brushView.invalidate();
                BlurView bv = BlurActivity.blurView;
                bv.baseStrokeWidth = (BlurActivity.sizeSeekBar.getProgress()
                    + 10F) / bv.zoomScale;
                try {
                    // The final blur stroke is baseStrokeWidth times the static strokeScale; an
                    // exception here is caught and ignored, so the callback still finishes.
                    bv.blurPaint.setStrokeWidth(bv.baseStrokeWidth * BlurView.strokeScale);
                } catch (Exception e) {
                    // no-op (caught and dismissed)
                }
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                // The icon is made visible and then filled with the same preview as in
                // onProgressChanged, so it is correct before the thumb first moves.
                activity.offsetIcon.setVisibility(View.VISIBLE);
                Bitmap bitmap = Bitmap.createBitmap(300, 300,
                    Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint(1);
                paint.setColor(
                    activity.getResources().getColor(R.color.mainColor)
                );
                paint.setStrokeWidth(10.0f);
                paint.setStyle(Paint.Style.STROKE);
                int y2 = 150 - BlurActivity.offsetSeekBar.getProgress();
                canvas.drawCircle(150.0f, (float) y2, 30.0f, paint);
                canvas.drawBitmap(
                    BlurActivity.thumbnailBitmap,
                    95.0f,
                    150.0f,
                    null
                );
                activity.offsetIcon.setImageBitmap(bitmap);
                break;
            }
            default:
                BlurActivity.brushView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                // INVISIBLE hides the preview but keeps its layout space, whereas the brush view
                // below is set to GONE.
                activity.offsetIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                BlurActivity.brushView.setVisibility(View.GONE);
                break;
        }
    }
}
