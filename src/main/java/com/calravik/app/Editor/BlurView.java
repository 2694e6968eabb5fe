/*
 * Shows an editable copy of the activity's blurred preview, fitted and centred through the image
 * matrix, and draws blur brush strokes over it. The stroke paint's shader is the activity's source
 * bitmap, so a stroke shows source pixels softened by a blur mask filter, with a thin coloured
 * outline on top. strokeScale converts bitmap pixels to view pixels, including zoom, and
 * BlurBrushView reads it to size its preview circle. setupBitmaps must run before
 * updateStrokeScale or onDraw use the paints, and BlurActivity.sourceBitmap must be set because
 * updateStrokeScale reads it on every size change.
 */
package com.calravik.app.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.ScreenTouchListener;

import com.calravik.app.R;
import com.calravik.app.activities.BlurActivity;

import gestures.BlurScaleListener;

import imaging.BitmapLoader;

public class BlurView extends ImageView
{
    /** Scale from bitmap pixels to view pixels, including the zoom factor. */
    public static float strokeScale;
    /**
     * Destination rectangle covering the whole 100x100 mask bitmap.
     */
    public Rect maskRect;
    /**
     * Pointer indices start at -1 until a pointer is assigned.
     */
    public int activePointerIndex;
    public int lastMeasuredHeight;
    /**
     * Once true, onMeasure stops reading the measure specs, so the first real size is kept.
     */
    public boolean sizeResolved;
    public final int historyLimit;
    public final float touchSlop;
    public boolean isDrawing;
    public ScaleGestureDetector scaleDetector;
    /**
     * This matrix is installed as the image matrix; matrixValues caches its nine entries, where
     * indices 2 and 5 are the X and Y translation.
     */
    public Matrix matrix;
    public float[] matrixValues;
    public float imageWidth;         // displayed image width at zoom 1
    public float imageHeight;        // displayed image height at zoom 1
    public int viewWidth;
    public int viewHeight;

    /** Brush stroke width before scaling. */
    public float baseStrokeWidth;

    /** Current zoom factor. */
    public float zoomScale;

    public float lastTouchX;
    public float lastTouchY;

    public Bitmap sourceBitmap;   // source of the blur paint's shader
    public Bitmap drawBitmap;     // editable copy shown by this view
    public Bitmap maskBitmap;
    public Canvas bitmapCanvas;
    public Canvas maskCanvas;
    public Path strokePath;       // outline path drawn with strokePaint
    public Path tempPath;
    public Path blurStrokePath;   // broad stroke path that carries the blur shader
    public Paint blurPaint;       // shader-based paint used to draw blurred regions
    public Paint strokePaint;     // solid-colour thin outline paint
    public Paint maskPaint;
    public Paint eraserPaint;
    public PointF lastPoint;
    public final PointF midPoint = new PointF();
    public final PointF startPoint;
    public int mode;
    public int secondPointerIndex;

    public BlurView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        isDrawing = false;
        lastPoint = new PointF();
        touchSlop = 5.0f;
        mode = 0;
        sizeResolved = false;
        historyLimit = 10;
        activePointerIndex = -1;
        secondPointerIndex = -1;
        baseStrokeWidth = 150.0f;
        zoomScale = 1.0f;
        startPoint = new PointF();
        setClickable(true);
        // Scale type MATRIX makes the ImageView draw with the matrix above; pinch gestures go to
        // BlurScaleListener and touches to ScreenTouchListener.
        scaleDetector = new ScaleGestureDetector(context, new BlurScaleListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ScreenTouchListener(2, this));
        // The drawing cache must be enabled for updatePreview to snapshot the view.
        setDrawingCacheEnabled(true);
    }

    /**
     * Rebuilds the clamped shader from sourceBitmap, then recomputes the stroke width and blur
     * radius for the current scale.
     */
    public final void applyBlurShader() {
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        blurPaint.setShader(shader);
        updateStrokeScale();
    }

    public final void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            float intrinsicWidth = (float) drawable.getIntrinsicWidth();
            float intrinsicHeight = (float) drawable.getIntrinsicHeight();
            // View 1080x1920 and drawable 2000x1000 give scale min(0.54, 1.92) = 0.54, so the
            // image shows at 1080x540 with offsetX 0 and offsetY (1920 - 540) / 2 = 690.
            float scale = Math.min(((float) viewWidth) / intrinsicWidth, ((float) viewHeight) / intrinsicHeight);
            float offsetY = (((float) viewHeight) - (intrinsicHeight * scale)) / 2.0f;
            float offsetX = (((float) viewWidth) - (intrinsicWidth * scale)) / 2.0f;
            matrix.setScale(scale, scale);
            matrix.postTranslate(offsetX, offsetY);
            // Subtracting both margins gives the displayed size at zoom 1: 1080 by 1920 - 1380 =
            // 540 in the example above.
            imageWidth = ((float) viewWidth) - (offsetX * 2.0f);
            imageHeight = ((float) viewHeight) - (offsetY * 2.0f);
            setImageMatrix(matrix);
            refreshMatrixValues();
            refreshMatrixValues();
            float transX = matrixValues[2];
            float transY = matrixValues[5];
            // Keep the scaled image within the view bounds
            float scaledWidth = imageWidth * zoomScale;
            // Allowed translation is [0, view - scaled] when the zoomed image fits and [view -
            // scaled, 0] when it is larger; e.g. view 1080, scaled 2160, transX 100 gives range
            // [-1080, 0] and a correction of -100.
            float minTransX = ((float) viewWidth) - scaledWidth;
            float maxTransX = scaledWidth <= ((float) viewWidth) ? minTransX : 0.0f;
            if (scaledWidth <= ((float) viewWidth)) {
                minTransX = 0.0f;
            }
            float fixTransX = transX < minTransX ? -transX + minTransX : transX > maxTransX ? -transX + maxTransX : 0.0f;
            float scaledHeight = imageHeight * zoomScale;
            float minTransY = ((float) viewHeight) - scaledHeight;
            float maxTransY = scaledHeight <= ((float) viewHeight) ? minTransY : 0.0f;
            if (scaledHeight <= ((float) viewHeight)) {
                minTransY = 0.0f;
            }
            float fixTransY = transY < minTransY ? -transY + minTransY : transY > maxTransY ? -transY + maxTransY : 0.0f;
            // The extra translation is applied only when a bound was crossed.
            if (fixTransX != 0.0f || fixTransY != 0.0f) {
                matrix.postTranslate(fixTransX, fixTransY);
            }
            refreshMatrixValues();
            // Stroke width and blur are recomputed because imageHeight may have changed.
            updateStrokeScale();
        }
    }

    public final void setupBitmaps() {
        // Both bitmaps are mutable ARGB_8888 copies: sourceBitmap feeds the blur shader, and
        // drawBitmap is displayed and wrapped by bitmapCanvas.
        sourceBitmap = BlurActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawBitmap = Bitmap.createBitmap(BlurActivity.blurPreview).copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(drawBitmap);
        bitmapCanvas = new Canvas(drawBitmap);
        strokePath = new Path();
        tempPath = new Path();
        blurStrokePath = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(getContext().getResources().getColor(R.color.mainColor));
        strokePaint.setStrokeWidth(BitmapLoader.dpToPx(getContext(), 2));
        strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        // Flag 1 is ANTI_ALIAS_FLAG; round caps and joins make the stroke ends and corners round.
        blurPaint = new Paint(1);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeWidth(baseStrokeWidth);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        // Type 1 is a software layer, where the blur mask filter set in updateStrokeScale is
        // drawn.
        setLayerType(1, null);
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(-1);
        eraserPaint = new Paint();
        // With SRC_IN, copied pixels are kept only where the mask already has alpha, and the white
        // fill in updatePreview covers the whole 100x100 area.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskRect = new Rect(0, 0, 100, 100);
        new Paint(blurPaint).setShader(new BitmapShader(BlurActivity.blurPreview, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader left on blurPaint is built from sourceBitmap.
        BitmapShader readableShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        blurPaint.setShader(readableShader);
        new Paint(blurPaint);
    }

    /**
     * Fills the mask white, then scales the 200x200 region of the drawing cache centred on
     * lastPoint into the 100x100 mask; lastPoint (300, 400) copies (200, 300)-(400, 500). A
     * NullPointerException is caught and printed.
     */
    public final void updatePreview() {
        buildDrawingCache();
        try {
            Bitmap source = Bitmap.createBitmap(getDrawingCache());
            maskCanvas.drawRect(maskRect, maskPaint);
            maskCanvas.drawBitmap(source, new Rect((int) lastPoint.x - 100, (int) lastPoint.y - 100, (int) lastPoint.x + 100, (int) lastPoint.y + 100), maskRect, eraserPaint);
            destroyDrawingCache();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void updateStrokeScale() {
        // Wide bitmaps scale by screen width, others by displayed height. Width 2000 with
        // screenWidth 1080 at zoom 1 gives 0.54, a stroke width of 150 * 0.54 = 81 and a blur
        // radius of 30 * 0.54 = 16.2.
        if (BlurActivity.sourceBitmap.getWidth() > BlurActivity.sourceBitmap.getHeight()) {
            strokeScale = ((float) BlurActivity.screenWidth / BlurActivity.sourceBitmap.getWidth()) * zoomScale;
        } else {
            strokeScale = (imageHeight / BlurActivity.sourceBitmap.getHeight()) * zoomScale;
        }
        Paint target = blurPaint;
        float width = baseStrokeWidth;
        target.setStrokeWidth(width * strokeScale);
        blurPaint.setMaskFilter(new BlurMaskFilter(30.0f * strokeScale, BlurMaskFilter.Blur.NORMAL));
    }

    public final void refreshMatrixValues() {
        matrix.getValues(matrixValues);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // The translation is read fresh from the matrix and truncated to whole pixels.
        float[] values = new float[9];
        matrix.getValues(values);
        int left = (int) values[2];
        int top = (int) values[5];
        super.onDraw(canvas);
        float scaledHeight = imageHeight * zoomScale;
        float topF = (float) top;
        float bottom = scaledHeight + topF;
        // Clip drawing to the visible part of the image
        if (top < 0) {
            // A negative top is clipped at 0. Top -200 with imageHeight 540 at zoom 2 gives bottom
            // 880; bottom is capped at the view height, so nothing is drawn outside the visible
            // image.
            float leftF = (float) left;
            float right = (imageWidth * zoomScale) + leftF;
            float maxBottom = (float) viewHeight;
            if (bottom > maxBottom) {
                bottom = maxBottom;
            }
            canvas.clipRect(leftF, 0.0f, right, bottom);
        } else {
            float leftF = (float) left;
            float right = (imageWidth * zoomScale) + leftF;
            float maxBottom = (float) viewHeight;
            if (bottom > maxBottom) {
                bottom = maxBottom;
            }
            canvas.clipRect(leftF, topF, right, bottom);
        }
        // Strokes are drawn only while isDrawing; the blur stroke goes first and the outline on
        // top.
        if (isDrawing) {
            canvas.drawPath(blurStrokePath, blurPaint);
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // lastMeasuredHeight starts at 0, so the first measure with a non-zero width and height
        // passes the check below.
        if (!sizeResolved) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (lastMeasuredHeight != viewWidth || lastMeasuredHeight != viewHeight) {
                // Skip while the view has no size yet
                if (viewWidth != 0 && viewHeight != 0) {
                    lastMeasuredHeight = viewHeight;
                    // Fitting happens only at zoom 1, so it does not reset a zoom already applied.
                    if (zoomScale == 1.0f) {
                        fitImageToView();
                    }
                    // Once a real size is established, freeze it
                    sizeResolved = true;
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Every size change recomputes strokeScale, which needs blurPaint from setupBitmaps.
        updateStrokeScale();
    }
}
