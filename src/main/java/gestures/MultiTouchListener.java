package gestures;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and, when zoom is on, scales it with two. Finger places
 * are taken in the parent's coordinates, so the view's own move and scale don't feed back.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private final boolean zoom;
    private float startX, startY, startSpan, startTx, startTy, startScale;

    public MultiTouchListener() {
        this(null, true);
    }

    public MultiTouchListener(Activity activity, boolean zoom) {
        this.zoom = zoom;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A lifted finger is left out, so the gesture goes on with the ones still down.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] pts = new float[4];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i != skip) {
                pts[2 * n] = event.getX(i);
                pts[2 * n + 1] = event.getY(i);
                n++;
            }
        }
        view.getMatrix().mapPoints(pts);
        float x = n == 2 ? (pts[0] + pts[2]) / 2 : pts[0];
        float y = n == 2 ? (pts[1] + pts[3]) / 2 : pts[1];
        float span = n == 2 ? (float) Math.hypot(pts[2] - pts[0], pts[3] - pts[1]) : 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                startX = x;
                startY = y;
                startSpan = span;
                startTx = view.getTranslationX();
                startTy = view.getTranslationY();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(startTx + x - startX);
                view.setTranslationY(startTy + y - startY);
                if (zoom && startSpan > 0 && span > 0) {
                    float scale = Math.max(0.3f, Math.min(6f, startScale * span / startSpan));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
