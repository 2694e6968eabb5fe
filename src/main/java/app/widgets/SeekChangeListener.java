package app.widgets;

/**
 * Listener of {@link com.calravik.app.utils.StartPointSeekBar}: a drag starts, the value changes
 * (whole numbers only), the drag ends.
 */
public interface SeekChangeListener {
    void onStartTrackingTouch();

    void onProgressChanged(long value);

    void onStopTrackingTouch();
}
