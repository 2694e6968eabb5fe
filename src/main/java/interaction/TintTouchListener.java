package interaction;

import android.app.Activity;

import gestures.MultiTouchListener;

/** MultiTouchListener under the name Silhouette uses. */
public final class TintTouchListener extends MultiTouchListener {
    public TintTouchListener(Activity activity, Boolean zoom) {
        super(activity, zoom);
    }
}
