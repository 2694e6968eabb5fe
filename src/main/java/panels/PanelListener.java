package panels;

import app.widgets.SeekChangeListener;

/**
 * The StartPointSeekBar listener under the names TaggedCallback gives its three events (the body
 * screen's mesh tools): onBegin, onAnimationTick and onDone.
 */
public interface PanelListener extends SeekChangeListener {
    void onBegin();

    void onAnimationTick(long value);

    void onDone();

    @Override
    default void onStartTrackingTouch() {
        onBegin();
    }

    @Override
    default void onProgressChanged(long value) {
        onAnimationTick(value);
    }

    @Override
    default void onStopTrackingTouch() {
        onDone();
    }
}
