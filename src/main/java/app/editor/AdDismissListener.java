package app.editor;

/**
 * Resumes the caller's flow once an interstitial is over: closed by the user, failed to show, or
 * never shown because none was loaded.
 */
public interface AdDismissListener {
    void onAdDismissed();
}
