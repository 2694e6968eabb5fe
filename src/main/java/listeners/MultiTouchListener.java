package listeners;

import android.app.Activity;

/** gestures.MultiTouchListener under the name this package's screens use. */
public final class MultiTouchListener extends gestures.MultiTouchListener {
    public MultiTouchListener(Activity activity, boolean zoom) {
        super(activity, zoom);
    }
}
