package da;

import android.app.Activity;

import gestures.MultiTouchListener;

/** MultiTouchListener under the name this package's screens use. */
public final class TouchListener extends MultiTouchListener {
    public TouchListener(Activity activity, boolean zoom) {
        super(activity, zoom);
    }
}
