package app.adapters;

/**
 * Receives an ImageResult through onResult.
 */
public interface ResultCallback {
    void onResult(ImageResult result);
}
