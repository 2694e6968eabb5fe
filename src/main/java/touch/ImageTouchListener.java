package touch;

import android.app.Activity;

/** gestures.MultiTouchListener under the name this package's screens use. */
public final class ImageTouchListener extends gestures.MultiTouchListener {
    public ImageTouchListener(Activity activity, boolean zoom) {
        super(activity, zoom);
    }
}
