/*
 * Passes every touch to the scale detector first. When one finger moves and no scale gesture is
 * running, it pans the zoom layout by the finger's movement since the previous event.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.calravik.app.views.ZoomLayout;

/**
 * Touches on the zoom layout: two fingers zoom through the detector, one finger pans.
 */
public final class ZoomScaleListener implements View.OnTouchListener {
    public final ZoomLayout zoomLayout;
    public final ScaleGestureDetector detector;
    private float lastX, lastY;

    public ZoomScaleListener(ZoomLayout zoomLayout, ScaleGestureDetector detector) {
        this.zoomLayout = zoomLayout;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !detector.isInProgress()) {
            zoomLayout.pan(event.getX() - lastX, event.getY() - lastY);
        }
        // This runs on every event, touch-down included, so the first move pans from the
        // touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
