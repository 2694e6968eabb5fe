/*
 * Keeps the crop frame in cropRect, always inside bounds, which the owning CropImageView sets
 * through setBounds each time it places the picture. A touch down chooses a handle with
 * findHandle; each move then either shifts the frame or resizes it through drag, and the release
 * calls the owner's onCropWindowReleased, which may zoom and move the frame back through
 * setBounds. The ratio setters and setFixedAspectRatio rebuild the frame with resetCropRect only
 * while the ratio is fixed. onDraw dims the area around the frame and draws the thirds guidelines
 * when they are on, then the outline and corner marks for RECTANGLE.
 */
package com.calravik.app.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import cropoptions.CropShape;
import cropoptions.Guidelines;

/**
 * The crop frame drawn over the picture of a CropImageView: the part outside it is dimmed, and it
 * is dragged by its corners and edges (resize) or from inside (move), always within the part of the
 * picture on screen. With a fixed aspect ratio it keeps aspectRatioX:aspectRatioY.
 */
public class CropOverlayView extends View {
    /**
     * The edge flags are bits, so a corner is two of them combined, e.g. LEFT|TOP = 3; findHandle
     * picks MOVE only when no edge bit was found, so MOVE is never combined with one.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    /** The frame, in this view's coordinates. */
    public final RectF cropRect = new RectF();
    /** Where the frame may be: the picture as shown, within the view. */
    public final RectF bounds = new RectF();
    public boolean fixedAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public Guidelines guidelines = Guidelines.ON;
    public CropShape cropShape = CropShape.RECTANGLE;

    private final CropImageView owner;
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * touchRadius (24dp) is how far from an edge a touch still takes hold of it; minSide (32dp) is
     * the shortest side a resize leaves; density also scales the stroke widths in onDraw.
     */
    private final float touchRadius, minSide, density;
    /**
     * 0 while no drag is going on; set on ACTION_DOWN and cleared on up or cancel.
     */
    private int handle;
    private float lastX, lastY;

    public CropOverlayView(Context context, CropImageView owner) {
        super(context);
        this.owner = owner;
        density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSide = 32 * density;
        // Black at alpha 0x99, about 60% opaque.
        dimPaint.setColor(0x99000000);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        // While the ratio is free the new value is only stored, and it takes effect on the next
        // setFixedAspectRatio(true).
        if (fixedAspectRatio) resetCropRect();
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        if (fixedAspectRatio) resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        // Turning the fixed ratio off leaves the frame as it is.
        if (fixedAspectRatio) resetCropRect();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    /** New bounds, and the frame moved with the picture (reset when it falls outside). */
    void setBounds(RectF shown, RectF frame) {
        bounds.set(shown);
        // RectF.intersect trims frame to bounds in place and returns false when they don't
        // overlap, so a frame partly off the picture is trimmed and only a frame wholly outside is
        // reset.
        if (frame.isEmpty() || !frame.intersect(bounds)) {
            resetCropRect();
            return;
        }
        cropRect.set(frame);
        invalidate();
    }

    /** The frame covers the whole picture, or with a fixed ratio the largest centred part of it. */
    public void resetCropRect() {
        cropRect.set(bounds);
        // With empty bounds or a ratio term of zero or less, the frame stays equal to bounds,
        // which also keeps ratio() and the divisions below from dividing by zero.
        if (fixedAspectRatio && !bounds.isEmpty() && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = ratio();
            // Example: bounds 400 wide and 300 high with ratio 1 gives 400/300 > 1, so the width
            // shrinks to 300, centred, and the full height is kept.
            if (bounds.width() / bounds.height() > ratio) {
                float w = bounds.height() * ratio;
                cropRect.left = bounds.centerX() - w / 2;
                cropRect.right = cropRect.left + w;
            } else {
                float h = bounds.width() / ratio;
                cropRect.top = bounds.centerY() - h / 2;
                cropRect.bottom = cropRect.top + h;
            }
        }
        invalidate();
    }

    private float ratio() {
        return (float) aspectRatioX / aspectRatioY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = findHandle(x, y);
                lastX = x;
                lastY = y;
                // Once a handle is held, the parent is asked not to take the rest of the gesture;
                // a touch on no handle returns false and passes to the views below.
                if (handle != 0) getParent().requestDisallowInterceptTouchEvent(true);
                return handle != 0;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    // The step is clamped so the frame cannot leave bounds: e.g. frame right at
                    // 390, bounds right at 400 and a finger step of +30 give dx = 10.
                    float dx = Math.max(bounds.left - cropRect.left, Math.min(bounds.right - cropRect.right, x - lastX));
                    float dy = Math.max(bounds.top - cropRect.top, Math.min(bounds.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (handle != 0) {
                    // The point is clamped into bounds first, so a resized edge never passes the
                    // picture's edge.
                    drag(clamp(x, bounds.left, bounds.right), clamp(y, bounds.top, bounds.bottom));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handle != 0) {
                    handle = 0;
                    // Only the end of a real drag triggers the owner's auto-zoom.
                    owner.onCropWindowReleased();
                }
                return true;
            default:
                // Other actions, such as a second finger, are taken only while a drag is going on.
                return handle != 0;
        }
    }

    private int findHandle(float x, float y) {
        // The frame's extent widened by touchRadius on each side, so a touch just outside a corner
        // still grabs both edges.
        boolean inY = y > cropRect.top - touchRadius && y < cropRect.bottom + touchRadius;
        boolean inX = x > cropRect.left - touchRadius && x < cropRect.right + touchRadius;
        int found = 0;
        // Left is tested before right, and top before bottom, so on a frame narrower than two
        // touch radii the left or top edge wins.
        if (inY && Math.abs(x - cropRect.left) < touchRadius) found |= LEFT;
        else if (inY && Math.abs(x - cropRect.right) < touchRadius) found |= RIGHT;
        if (inX && Math.abs(y - cropRect.top) < touchRadius) found |= TOP;
        else if (inX && Math.abs(y - cropRect.bottom) < touchRadius) found |= BOTTOM;
        if (found == 0 && cropRect.contains(x, y)) found = MOVE;
        return found;
    }

    private void drag(float x, float y) {
        RectF r = cropRect;
        if (!fixedAspectRatio) {
            // With a free ratio each held edge follows the point but stays at least minSide from
            // the opposite edge.
            if ((handle & LEFT) != 0) r.left = Math.min(x, r.right - minSide);
            if ((handle & RIGHT) != 0) r.right = Math.max(x, r.left + minSide);
            if ((handle & TOP) != 0) r.top = Math.min(y, r.bottom - minSide);
            if ((handle & BOTTOM) != 0) r.bottom = Math.max(y, r.top + minSide);
            return;
        }
        float ratio = ratio();
        boolean horizontal = (handle & (LEFT | RIGHT)) != 0, vertical = (handle & (TOP | BOTTOM)) != 0;
        // The side opposite the handle stays; for an edge, the frame keeps its centre across it.
        float anchorX = (handle & LEFT) != 0 ? r.right : r.left;
        float anchorY = (handle & TOP) != 0 ? r.bottom : r.top;
        float cx = r.centerX(), cy = r.centerY();
        // For a top or bottom edge handle the width grows on both sides of the centre, so the room
        // is twice the nearer distance to a side of bounds.
        float maxW = horizontal ? ((handle & LEFT) != 0 ? anchorX - bounds.left : bounds.right - anchorX)
                : 2 * Math.min(cx - bounds.left, bounds.right - cx);
        float maxH = vertical ? ((handle & TOP) != 0 ? anchorY - bounds.top : bounds.bottom - anchorY)
                : 2 * Math.min(cy - bounds.top, bounds.bottom - cy);
        // For a corner the width is the larger of what the horizontal and vertical distances to
        // the finger ask for.
        float w = horizontal ? Math.abs(x - anchorX) : 0;
        if (vertical) w = Math.max(w, Math.abs(y - anchorY) * ratio);
        // The shorter side is kept at least minSide: with ratio 2 and minSide 32, w is at least 64
        // and so h at least 32. The cap on the next line is applied last, so it wins when the room
        // is smaller.
        w = Math.max(w, minSide * Math.max(1, ratio));
        w = Math.min(w, Math.min(maxW, maxH * ratio));
        // The height is derived from the width, so the ratio holds exactly.
        float h = w / ratio;
        if (horizontal) {
            r.left = (handle & LEFT) != 0 ? anchorX - w : anchorX;
            r.right = r.left + w;
        } else {
            // A top or bottom edge handle keeps the frame's horizontal centre; the vertical case
            // below does the same for left and right.
            r.left = cx - w / 2;
            r.right = cx + w / 2;
        }
        if (vertical) {
            r.top = (handle & TOP) != 0 ? anchorY - h : anchorY;
            r.bottom = r.top + h;
        } else {
            r.top = cy - h / 2;
            r.bottom = cy + h / 2;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the frame is empty, as before the first bounds are set.
        if (cropRect.isEmpty()) return;
        RectF r = cropRect;
        int w = getWidth(), h = getHeight();
        // Top and bottom strips span the full width; the side strips cover only the height between
        // them, so no area is darkened twice.
        canvas.drawRect(0, 0, w, r.top, dimPaint);
        canvas.drawRect(0, r.bottom, w, h, dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, dimPaint);
        if (guidelines == Guidelines.ON) {
            linePaint.setStrokeWidth(density);
            // i = 1 and 2 place the lines at one and two thirds of the frame.
            for (int i = 1; i < 3; i++) {
                float gx = r.left + r.width() * i / 3, gy = r.top + r.height() * i / 3;
                canvas.drawLine(gx, r.top, gx, r.bottom, linePaint);
                canvas.drawLine(r.left, gy, r.right, gy, linePaint);
            }
        }
        // Other shapes get only the dimming and the guidelines.
        if (cropShape == CropShape.RECTANGLE) {
            linePaint.setStrokeWidth(2 * density);
            canvas.drawRect(r, linePaint);
            // Corner marks show where the frame is taken hold of.
            float len = 16 * density, o = 2 * density;
            linePaint.setStrokeWidth(4 * density);
            canvas.drawLine(r.left - o, r.top - o, r.left + len, r.top - o, linePaint);
            canvas.drawLine(r.left - o, r.top - o, r.left - o, r.top + len, linePaint);
            canvas.drawLine(r.right + o, r.top - o, r.right - len, r.top - o, linePaint);
            canvas.drawLine(r.right + o, r.top - o, r.right + o, r.top + len, linePaint);
            canvas.drawLine(r.left - o, r.bottom + o, r.left + len, r.bottom + o, linePaint);
            canvas.drawLine(r.left - o, r.bottom + o, r.left - o, r.bottom - len, linePaint);
            canvas.drawLine(r.right + o, r.bottom + o, r.right - len, r.bottom + o, linePaint);
            canvas.drawLine(r.right + o, r.bottom + o, r.right + o, r.bottom - len, linePaint);
        }
    }
}
