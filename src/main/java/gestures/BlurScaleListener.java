package gestures;

import android.view.ScaleGestureDetector;

import com.calravik.app.Editor.BlurView;

/**
 * Pinch zoom on the blur view: the picture grows or shrinks about the fingers, from its fitted
 * size up to five times it, and the brush keeps its size on the picture.
 */
public final class BlurScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final BlurView view;

    public BlurScaleListener(BlurView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float zoom = Math.max(1f, Math.min(5f, view.zoomScale * detector.getScaleFactor()));
        float factor = zoom / view.zoomScale;
        view.zoomScale = zoom;
        view.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        view.setImageMatrix(view.matrix);
        view.refreshMatrixValues();
        view.updateStrokeScale();
        view.invalidate();
        return true;
    }
}
