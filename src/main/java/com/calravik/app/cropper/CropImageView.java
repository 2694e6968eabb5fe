package com.calravik.app.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cropoptions.CropScaleType;
import cropoptions.CropShape;
import cropoptions.Guidelines;

/**
 * The cropper: a picture, turned in steps of 90 degrees and mirrored as asked, fitted and centred in
 * the view, under a crop frame (cropOverlayView). With auto-zoom the picture zooms in when the
 * frame is let go small, and out again when it is let go large. getCroppedImage returns the framed
 * part at the picture's own resolution, turned and mirrored as shown.
 */
public class CropImageView extends FrameLayout {
    private static final float MAX_ZOOM = 4f;

    public final CropOverlayView cropOverlayView;
    public boolean flipHorizontally;
    public boolean flipVertically;

    private final ImageView imageView;
    private final Matrix imageMatrix = new Matrix();
    private Bitmap bitmap;
    private int degreesRotated;
    private CropScaleType scaleType = CropScaleType.FIT_CENTER;
    private boolean autoZoomEnabled = true;
    private float zoom = 1f, offsetX, offsetY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context, this);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        degreesRotated = 0;
        flipHorizontally = false;
        flipVertically = false;
        imageView.setImageBitmap(bitmap);
        applyImageMatrix(getWidth(), getHeight(), true, false);
        cropOverlayView.resetCropRect();
    }

    public void setGuidelines(Guidelines guidelines) {
        cropOverlayView.setGuidelines(guidelines);
    }

    public void setCropShape(CropShape cropShape) {
        cropOverlayView.setCropShape(cropShape);
    }

    public void setScaleType(CropScaleType scaleType) {
        this.scaleType = scaleType;
        applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
        if (!autoZoomEnabled && zoom != 1f) applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        cropOverlayView.setFixedAspectRatio(fixedAspectRatio);
    }

    /** Turns the picture on screen by degrees (clockwise when positive); the frame starts afresh. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        // Mirrored along one axis, the picture turns the other way for the same turn on screen.
        if (flipHorizontally != flipVertically) degrees = -degrees;
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        applyImageMatrix(getWidth(), getHeight(), true, false);
        cropOverlayView.resetCropRect();
    }

    /**
     * Places the picture in a view of width x height: turned, mirrored, fitted (FIT_CENTER) and, when
     * center is set, with the zoom undone. The frame stays on the same part of the picture. The
     * change shows at once (animate has nothing to run).
     */
    public void applyImageMatrix(float width, float height, boolean center, boolean animate) {
        if (bitmap == null || width <= 0 || height <= 0) return;
        Matrix previous = new Matrix(imageMatrix);
        if (center) {
            zoom = 1f;
            offsetX = 0;
            offsetY = 0;
        }
        float cx = width / 2, cy = height / 2;
        imageMatrix.reset();
        imageMatrix.postTranslate(cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f);
        imageMatrix.postRotate(degreesRotated, cx, cy);
        RectF shown = imageBounds();
        float fit = scaleType == CropScaleType.FIT_CENTER
                ? Math.min(width / shown.width(), height / shown.height()) : 1f;
        imageMatrix.postScale(flipHorizontally ? -fit : fit, flipVertically ? -fit : fit, cx, cy);
        imageMatrix.postScale(zoom, zoom, cx, cy);
        imageMatrix.postTranslate(offsetX, offsetY);
        // A zoomed picture keeps the view filled: no gap opens at an edge it overlaps.
        shown = imageBounds();
        float dx = shown.width() <= width ? cx - shown.centerX()
                : shown.left > 0 ? -shown.left : shown.right < width ? width - shown.right : 0;
        float dy = shown.height() <= height ? cy - shown.centerY()
                : shown.top > 0 ? -shown.top : shown.bottom < height ? height - shown.bottom : 0;
        offsetX += dx;
        offsetY += dy;
        imageMatrix.postTranslate(dx, dy);
        imageView.setImageMatrix(imageMatrix);

        RectF frame = new RectF(cropOverlayView.cropRect);
        Matrix inverse = new Matrix();
        if (!frame.isEmpty() && previous.invert(inverse)) {
            inverse.mapRect(frame);
            imageMatrix.mapRect(frame);
        }
        shown = imageBounds();
        shown.intersect(0, 0, width, height);
        cropOverlayView.setBounds(shown, frame);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    /** Auto-zoom, when the frame is let go: a small frame is brought up to about 64% of the view. */
    void onCropWindowReleased() {
        if (!autoZoomEnabled || bitmap == null) return;
        RectF frame = cropOverlayView.cropRect;
        float w = getWidth(), h = getHeight();
        float newZoom = zoom;
        if (frame.width() < w * 0.5f && frame.height() < h * 0.5f) {
            newZoom = zoom * Math.min(w * 0.64f / frame.width(), h * 0.64f / frame.height());
        } else if (zoom > 1f && (frame.width() > w * 0.65f || frame.height() > h * 0.65f)) {
            newZoom = zoom * Math.min(w * 0.51f / frame.width(), h * 0.51f / frame.height());
        }
        newZoom = Math.max(1f, Math.min(MAX_ZOOM, newZoom));
        if (newZoom == zoom) return;
        // The frame's centre, taken back to the unzoomed picture, goes to the middle of the view.
        float baseX = (frame.centerX() - offsetX - w / 2) / zoom + w / 2;
        float baseY = (frame.centerY() - offsetY - h / 2) / zoom + h / 2;
        zoom = newZoom;
        offsetX = -(baseX - w / 2) * zoom;
        offsetY = -(baseY - h / 2) * zoom;
        applyImageMatrix(w, h, false, true);
    }

    /** The framed part of the picture at its own resolution, turned and mirrored as shown. */
    public Bitmap getCroppedImage() {
        Matrix inverse = new Matrix();
        if (bitmap == null || cropOverlayView.cropRect.isEmpty() || !imageMatrix.invert(inverse)) return null;
        RectF part = new RectF(cropOverlayView.cropRect);
        inverse.mapRect(part);
        int left = Math.max(0, Math.round(part.left)), top = Math.max(0, Math.round(part.top));
        int right = Math.min(bitmap.getWidth(), Math.round(part.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(part.bottom));
        if (right <= left || bottom <= top) return null;
        Matrix turn = new Matrix();
        turn.postRotate(degreesRotated);
        turn.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top, turn, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix(w, h, true, false);
    }
}
