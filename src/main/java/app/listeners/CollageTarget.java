package app.listeners;

import com.calravik.app.activities.CollageActivity;

/**
 * The collage screen as the target of BitmapTarget types 0 (sticker) and 1 (tiled background).
 */
public final class CollageTarget {
    public final CollageActivity activity;

    public CollageTarget(CollageActivity activity) {
        this.activity = activity;
    }
}
