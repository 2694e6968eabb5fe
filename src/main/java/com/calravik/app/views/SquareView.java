package com.calravik.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import masks.MaskFramePair;

/**
 * The square screen's top layer, laid over the photo: a background picture (the blurred photo or
 * a style) fitted and centred like the photo under it, with the mask's shape cut out of it so the
 * photo shows through, and the frame drawn around the shape. exportBitmap renders the same at the
 * photo's resolution.
 */
public class SquareView extends View {
    private static final float SHAPE_SIZE = 0.8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap background;
    private MaskFramePair maskFrame;

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setImageBitmap(Bitmap background) {
        this.background = background;
        invalidate();
    }

    public void setMaskFrame(MaskFramePair maskFrame) {
        this.maskFrame = maskFrame;
        invalidate();
    }

    /** The photo with the background, the cut-out shape and the frame over it; null without both. */
    public Bitmap exportBitmap(Bitmap source) {
        if (source == null || background == null) return null;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, paint);
        compose(canvas, new RectF(0, 0, source.getWidth(), source.getHeight()));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background == null) return;
        float scale = Math.min((float) getWidth() / background.getWidth(), (float) getHeight() / background.getHeight());
        float w = background.getWidth() * scale, h = background.getHeight() * scale;
        compose(canvas, new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2));
    }

    private void compose(Canvas canvas, RectF image) {
        int layer = canvas.saveLayer(image, null);
        canvas.drawBitmap(background, null, image, paint);
        RectF shape = null;
        if (maskFrame != null) {
            // The shape keeps its own proportions, centred, its longer side 80% of the shorter side
            // of the picture.
            Bitmap outline = maskFrame.mask != null ? maskFrame.mask : maskFrame.frame;
            if (outline != null) {
                float side = SHAPE_SIZE * Math.min(image.width(), image.height());
                float scale = side / Math.max(outline.getWidth(), outline.getHeight());
                float w = outline.getWidth() * scale, h = outline.getHeight() * scale;
                shape = new RectF(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
            }
            if (shape != null && maskFrame.mask != null) canvas.drawBitmap(maskFrame.mask, null, shape, cutPaint);
        }
        canvas.restoreToCount(layer);
        if (shape != null && maskFrame.frame != null) canvas.drawBitmap(maskFrame.frame, null, shape, paint);
    }
}
