/*
 * Holds an editor and a URL, and opens the share screen for that URL from either callback. The
 * same result follows whether an ad is dismissed or a task completes.
 */
package app.listeners;

import app.editor.AdDismissListener;
import app.editor.CompletionListener;

import com.calravik.app.activities.EditorActivity;

public final class UrlCallback implements AdDismissListener, CompletionListener {
    public final EditorActivity activity;
    public final String url;

    public UrlCallback(EditorActivity editorActivity, String url) {
        this.activity = editorActivity;
        this.url = url;
    }

    @Override
    public final void onAdDismissed() {
        this.activity.openShareScreen(this.url);
    }

    @Override
    public final void onComplete() {
        this.activity.openShareScreen(this.url);
    }
}
