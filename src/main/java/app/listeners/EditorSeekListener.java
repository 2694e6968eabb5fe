/*
 * Drives one seek bar on one of several editor screens, and the mode given to the constructor
 * picks which activity the host is cast to and what a move changes: exposure opacity, filter
 * strength, frame color, mosaic brush, overlay opacity, sketch value or square blur. While the
 * user drags, the value label is shown, or the sketch screen's loading view, and the touch-end
 * callback hides it again. Each branch casts the host without a check, so the host's real class
 * must match the mode or a ClassCastException is thrown. Mode 3 and any mode outside 0 to 5 do
 * nothing when a drag starts or ends.
 */
package app.listeners;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calravik.app.Editor.MosaicView;
import com.calravik.app.R;
import com.calravik.app.activities.ExposureActivity;
import com.calravik.app.activities.FilterActivity;
import com.calravik.app.activities.FrameActivity;
import com.calravik.app.activities.MosaicActivity;
import com.calravik.app.activities.OverlayActivity;
import com.calravik.app.activities.SketchActivity;
import com.calravik.app.activities.SquareActivity;
import effects.AlphaEffect;
import filters.FilterManager;
import util.TextFormatter;
import utils.AssetUtils;

public final class EditorSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    /**
     * Selects the branch in all three callbacks; 0 to 5 map to specific screens and any other
     * value is handled as the square screen.
     */
    public final int mode;
    public final BaseThemedActivity host;

    public EditorSeekListener(BaseThemedActivity activity, int mode) {
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        switch (mode) {
            case 0:
                ExposureActivity expose = (ExposureActivity) host;

                // Progress maps linearly to opacity, so 40 becomes 0.4 and 100 becomes 1.0.
                float alpha = i * 0.01f;

                // The main image may not be set yet, so the opacity step is skipped, but the label
                // below still updates.
                if (expose.mainImage != null) {
                    expose.mainImage.setAlpha(alpha);
                }

                TextView valueView = expose.findViewById(R.id.tvValue);
                valueView.setText(i + " %");
                break;

            case 1:
                FilterActivity filter = (FilterActivity) host;

                TextView filterValueView = filter.findViewById(R.id.tvValue);
                filterValueView.setText(i + " %");
                float tune = i * 0.01f;

                // A new effect and a new renderer are built on every change, then the preview is
                // rendered again with them.
                filter.effectFilter = new AlphaEffect(tune);
                filter.filterRenderer = new FilterManager(filter);
                FilterActivity.applyFilterPreview(filter);
                break;

            case 2:
                FrameActivity frameHost = (FrameActivity) host;

                TextView percent = frameHost.findViewById(R.id.tvValue);
                TextFormatter.setValueText(i, " %", percent);

                // The offset always works out to progress minus 100, so 60 gives -40 and 100 gives
                // 0; the okio.q_2.c result for it becomes the profile image's color filter.
                int offset = i != 100 ? i - 100 : 0;
                frameHost.profileImage.setColorFilter(okio.q_2.c(offset));
                break;

            case 3:
                MosaicActivity mosaic = (MosaicActivity) host;
                // The brush bitmap size is progress plus 15, so the slider at 0 still gives size
                // 15.
                mosaic.mosaicView.setBrushBitmapSize(i + 15);

                // Start a fresh path and rebuild both paints for the new brush size
                MosaicView view = mosaic.mosaicView;
                // Replacing the path and clearing the drawing flag drops any unfinished stroke
                // before the paints change.
                view.path = new Path();
                view.drawing = false;
                view.erasePaint.setAntiAlias(true);
                view.erasePaint.setDither(true);
                view.erasePaint.setStyle(Paint.Style.FILL);
                view.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                view.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                view.erasePaint.setStrokeWidth(view.brushSize);
                // The blur softens the erase edge, and DST_OUT below makes the stroke clear pixels
                // that are already drawn instead of painting over them.
                view.erasePaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
                view.erasePaint.setStrokeWidth(view.brushSize);
                view.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                // This STROKE setting overrides the FILL set above, so the erase paint draws only
                // along the path.
                view.erasePaint.setStyle(Paint.Style.STROKE);
                view.brushPaint.setAntiAlias(true);
                view.brushPaint.setDither(true);
                view.brushPaint.setStyle(Paint.Style.FILL);
                view.brushPaint.setStrokeJoin(Paint.Join.ROUND);
                view.brushPaint.setStrokeCap(Paint.Cap.ROUND);
                view.brushPaint.setStrokeWidth(view.brushSize);
                // SRC_OVER makes the brush paint draw over existing content, the opposite of the
                // erase paint; its STROKE style below again replaces FILL.
                view.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                view.brushPaint.setStyle(Paint.Style.STROKE);
                view.brushPaint.setStrokeWidth(view.brushSize);
                view.invalidate();
                break;

            case 4:
                OverlayActivity overlay = (OverlayActivity) host;
                // The raw progress is used as the ImageView alpha, which runs from 0 to 255, while
                // the label shows the same number with a percent sign.
                overlay.effectView.setImageAlpha(i);

                TextView overlayValue = overlay.findViewById(R.id.tvValue);
                overlayValue.setText(i + " %");
                break;

            case 5:
                SketchActivity sketch = (SketchActivity) host;

                TextView sketchValue = sketch.findViewById(R.id.tvValue);
                // Only the label changes while the user drags; the sketch is rebuilt once, in
                // onStopTrackingTouch.
                TextFormatter.setValueText(i, " %", sketchValue);
                break;

            default:
                SquareActivity square = (SquareActivity) host;

                // The radius comes from the square screen's own blur seek bar, not from the
                // progress passed to this callback.
                float blurRadius = square.blurSeekBar.getProgress();

                // Each change blurs the unchanged source bitmap again, so blur does not build up
                // over several moves.
                square.squareView.setImageBitmap(
                        AssetUtils.blur(
                                square.sourceBitmap,
                                blurRadius,
                                square.getApplication()
                        )
                );
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The screens that show a value label reveal it here; the sketch screen shows its loading
        // view instead.
        switch (mode) {
            case 0:
                ExposureActivity expose = (ExposureActivity) host;
                TextView valueView = expose.findViewById(R.id.tvValue);
                valueView.setVisibility(View.VISIBLE);
                break;

            case 1:
                FilterActivity filter = (FilterActivity) host;
                filter.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;

            case 2:
                FrameActivity frame = (FrameActivity) host;
                frame.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;

            case 4:
                OverlayActivity overlay = (OverlayActivity) host;
                overlay.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
                break;

            case 5:
                SketchActivity sketch = (SketchActivity) host;
                sketch.loadingView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                ExposureActivity expose = (ExposureActivity) host;
                expose.findViewById(R.id.tvValue).setVisibility(View.GONE);
                break;

            case 1:
                FilterActivity filter = (FilterActivity) host;
                filter.findViewById(R.id.tvValue).setVisibility(View.GONE);
                break;

            case 2:
                FrameActivity frame = (FrameActivity) host;
                frame.findViewById(R.id.tvValue).setVisibility(View.GONE);
                break;

            case 4:
                OverlayActivity overlay = (OverlayActivity) host;
                overlay.findViewById(R.id.tvValue).setVisibility(View.GONE);
                break;

            case 5:
                SketchActivity sketch = (SketchActivity) host;
                sketch.loadingView.setVisibility(View.GONE);

                // Runs after the loading view is hidden and builds the sketch from the activity's
                // stored progress and the final seek position, then shows it in the main view.
                sketch.sketchBitmap = sketch.sketchProcessor.sketch(
                        sketch.progress, seekBar.getProgress()
                );
                sketch.mainView.setImageBitmap(sketch.sketchBitmap);
                break;

            default:
                break;
        }
    }
}
