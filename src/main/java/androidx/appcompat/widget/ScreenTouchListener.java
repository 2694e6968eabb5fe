package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import com.calravik.app.activities.StoriesActivity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.calravik.app.Editor.BlurView;
import com.calravik.app.activities.AdjustActivity;
import com.calravik.app.activities.BlurActivity;
import com.calravik.app.activities.DessyActivity;
import com.calravik.app.activities.ExposureActivity;
import com.calravik.app.activities.HSLActivity;
import com.calravik.app.activities.SketchActivity;

import imaging.BitmapLoader;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The app's own touch listener: the kind picks what a touch on the
 * view does to the target. Each screen writes the cases it uses.
 */
public final class ScreenTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;
    // What a compare press hid, shown again when the finger lifts.
    private Drawable shown;

    public ScreenTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
            case 11:
            case 13: {
                // Compare (Sketch 1, Exposure 11, HSL 13): a press shows the picture the screen
                // started from; lifting the finger shows the result again.
                ImageView image = kind == 1 ? ((SketchActivity) target).mainView
                        : kind == 11 ? ((ExposureActivity) target).secondImage : ((HSLActivity) target).photoView;
                Bitmap before = kind == 1 ? ((SketchActivity) target).sourceBitmap
                        : kind == 11 ? ((ExposureActivity) target).scaledBitmap : ((HSLActivity) target).bitmap;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    shown = image.getDrawable();
                    image.setImageBitmap(before);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    image.setImageDrawable(shown);
                }
                if (kind == 11) {
                    // The blend lies over the cut-out: it is hidden while the photo shows.
                    ((ExposureActivity) target).mainImage.setVisibility(image.getDrawable() == shown ? View.VISIBLE : View.INVISIBLE);
                }
                return true;
            }
            case 2:
                return paint((BlurView) target, event);
            case 9: {
                // Adjust compare: the picture without the adjustments while pressed.
                AdjustActivity adjust = (AdjustActivity) target;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    adjust.gpuImageView.setFilter(new GPUImageFilter());
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    adjust.gpuImageView.setFilter(adjust.filterGroup.items.isEmpty() ? new GPUImageFilter() : adjust.filterGroup);
                }
                return true;
            }
            case 10: {
                // Dessy compare: the photo as it came while pressed, the result again when lifted.
                DessyActivity dessy = (DessyActivity) target;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dessy.mainImage.setImageBitmap(dessy.sourceBitmap);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    dessy.mainImage.setImageBitmap(dessy.resultBitmap);
                }
                return true;
            }
            case 14: {
                // Overlay compare: the effect layer is hidden while pressed, so the photo shows.
                android.widget.ImageView effect = ((com.calravik.app.activities.OverlayActivity) target).effectView;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    effect.setVisibility(View.INVISIBLE);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    effect.setVisibility(View.VISIBLE);
                }
                return true;
            }
            case 7:
                // Body refine: a press on the area around the picture compares (RefineTool).
                return ((View.OnTouchListener) target).onTouch(view, event);
            case 15: {
                // Stories: a finger on the pager holds the slideshow; lifting it starts it again.
                StoriesActivity stories = (StoriesActivity) target;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && stories.slideTimer != null) {
                    stories.slideTimer.cancel();
                    stories.slideTimer = null;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    stories.startSlideshow();
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Blur's brush: one finger paints the view's source (its blur paint's picture) onto the shown
     * picture, the brush point lifted above the finger by the offset slider; the stroke shows
     * while it is drawn and goes into the picture when the finger lifts. Two fingers move and
     * (through the scale detector) zoom the picture.
     */
    private static boolean paint(BlurView view, MotionEvent event) {
        view.scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY() - BitmapLoader.dpToPx(view.getContext(), BlurActivity.offsetSeekBar.getProgress());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.mode = 0;
                view.isDrawing = true;
                view.blurPaint.getShader().setLocalMatrix(view.matrix);
                view.blurStrokePath.reset();
                view.blurStrokePath.moveTo(x, y);
                view.strokePath.reset();
                view.strokePath.moveTo(x, y);
                view.lastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends painting: the stroke so far is dropped.
                view.mode = 1;
                view.isDrawing = false;
                view.startPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == 1 && event.getPointerCount() > 1) {
                    view.midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    view.matrix.postTranslate(view.midPoint.x - view.startPoint.x, view.midPoint.y - view.startPoint.y);
                    view.startPoint.set(view.midPoint);
                    view.setImageMatrix(view.matrix);
                    view.refreshMatrixValues();
                } else if (view.isDrawing && Math.hypot(x - view.lastPoint.x, y - view.lastPoint.y) >= view.touchSlop) {
                    view.blurStrokePath.quadTo(view.lastPoint.x, view.lastPoint.y, (x + view.lastPoint.x) / 2, (y + view.lastPoint.y) / 2);
                    view.strokePath.quadTo(view.lastPoint.x, view.lastPoint.y, (x + view.lastPoint.x) / 2, (y + view.lastPoint.y) / 2);
                    view.lastPoint.set(x, y);
                    view.updatePreview();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (view.isDrawing) {
                    view.blurStrokePath.lineTo(x, y);
                    // The stroke in the picture's pixels, with the width and softness it showed.
                    Matrix toPicture = new Matrix();
                    view.matrix.invert(toPicture);
                    Path path = new Path(view.blurStrokePath);
                    path.transform(toPicture);
                    float scale = view.matrixValues[Matrix.MSCALE_X];
                    Paint paint = new Paint(view.blurPaint);
                    paint.setShader(new BitmapShader(view.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    paint.setStrokeWidth(view.blurPaint.getStrokeWidth() / scale);
                    paint.setMaskFilter(new BlurMaskFilter(30.0f * BlurView.strokeScale / scale, BlurMaskFilter.Blur.NORMAL));
                    view.bitmapCanvas.drawPath(path, paint);
                }
                view.isDrawing = false;
                view.mode = 0;
                view.blurStrokePath.reset();
                view.strokePath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                view.isDrawing = false;
                view.blurStrokePath.reset();
                view.strokePath.reset();
                break;
        }
        view.invalidate();
        return true;
    }
}
