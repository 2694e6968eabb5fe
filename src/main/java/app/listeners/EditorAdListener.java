/*
 * Bridges EditorActivity's interstitial ad outcomes to saving and sharing: a dismissed ad opens
 * the share screen for the stored pendingPath, while the completion callback hands off to a
 * background task.
 */
package app.listeners;

import android.util.Log;

import com.calravik.app.activities.EditorActivity;
import app.editor.AdDismissListener;
import app.editor.CompletionListener;

public final class EditorAdListener implements AdDismissListener, CompletionListener {
    public final EditorActivity activity;

    public EditorAdListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onAdDismissed() {
        int i = EditorActivity.DEFAULT_MODE;
        EditorActivity editorActivity = this.activity;
        editorActivity.getClass();
        Log.d("EditorActivity", "onAdDismissed");
        // Reads pendingPath at dismissal time, so it has to be set before the ad closes.
        editorActivity.openShareScreen(editorActivity.pendingPath);
    }

    @Override
    public final void onComplete() {
        int i = EditorActivity.DEFAULT_MODE;
        EditorActivity editorActivity = this.activity;
        editorActivity.getClass();
        Log.d("EditorActivity", "onAdError");
        // Logged as "onAdError". This path runs ImageTask with code 1 instead of opening the
        // share screen directly.
        new ImageTask(editorActivity, 1).execute(new Void[0]);
    }
}
