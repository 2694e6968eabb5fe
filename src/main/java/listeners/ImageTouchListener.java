package listeners;

import android.app.Activity;

import gestures.MultiTouchListener;

/** MultiTouchListener under the name this package's screens use. */
public final class ImageTouchListener extends MultiTouchListener {
    public ImageTouchListener(Activity activity, boolean zoom) {
        super(activity, zoom);
    }
}
