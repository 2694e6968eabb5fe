package app.listeners;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.ZoomScaleListener;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.views.ZoomLayout;

/**
 * Mode 0 hides the sub-tools list on touch. Any other mode installs zoom handling on zoomLayout.
 */
public final class ZoomTouchListener implements View.OnTouchListener {

    public final int mode;  // 0 = hide sub tools, otherwise enable zoom

    public final EditorActivity activity;

    public ZoomTouchListener(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {  // Hide sub tools if shown
                // 0 is View.VISIBLE, so slideDown runs only while the list is shown.
                if (activity.subToolsRecycler.getVisibility() == 0) {
                    activity.slideDown(activity.subToolsRecycler);
                }
                // Returning false leaves the event unconsumed, so the touched view still gets its
                // normal handling.
                return false;
            }

            default: {  // Attach zoom handling
                ZoomLayout zoomLayout = activity.zoomLayout;
                // The first touch builds the detector and replaces zoomLayout's touch listener,
                // then hands this touch on to it. zoomLayout itself acts as the scale listener.
                ScaleGestureDetector detector = new ScaleGestureDetector(activity, zoomLayout);
                ZoomScaleListener zoomListener = new ZoomScaleListener(zoomLayout, detector);
                zoomLayout.setOnTouchListener(zoomListener);
                return zoomListener.onTouch(v, event);
            }
        }
    }
}
