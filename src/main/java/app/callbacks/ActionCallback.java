package app.callbacks;

/**
 * Told that an ad step is over (the interstitial loaded or failed), so the flow that waited for
 * it goes on; the same callback as app.editor.CompletionListener under another name.
 */
public interface ActionCallback {
    void onComplete();
}
