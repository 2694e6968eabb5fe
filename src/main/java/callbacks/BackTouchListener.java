package callbacks;

import android.app.Activity;

import gestures.MultiTouchListener;

/** MultiTouchListener under the name this package's screens use. */
public final class BackTouchListener extends MultiTouchListener {
    public BackTouchListener(Activity activity, boolean zoom) {
        super(activity, zoom);
    }
}
