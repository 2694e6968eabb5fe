package app.adapters;

/**
 * Receives a ColorValue through onResult.
 */
public interface ResultCallback {
    void onResult(ColorValue result);
}
