/*
 * Called when an ad load ends, whether it loaded, failed or, for AdMob, was skipped while offline.
 */
package app.editor;

public interface CompletionListener {
    void onComplete();
}
