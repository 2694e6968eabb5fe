/*
 * Opens the saved collage at path when the save completes or when an ad is dismissed. Both
 * callbacks do the same thing, so if both fire, openSavedImage runs twice.
 */
package app.listeners;

import app.editor.AdDismissListener;
import app.editor.CompletionListener;
import com.calravik.app.activities.CollageActivity;

public final class CollageSaveListener implements AdDismissListener, CompletionListener {

    public final CollageActivity activity;

    public final String path;

    public CollageSaveListener(CollageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onComplete() {
        activity.openSavedImage(path);
    }

    @Override
    public final void onAdDismissed() {
        activity.openSavedImage(path);
    }
}
