package app.messaging;

import app.tools.RefineTool;
import app.widgets.SeekChangeListener;

/**
 * Value bar listener; kind 6 (the only one in use) is the refine tool's brush size, which its
 * brush shows and keeps (TaskCallback, brush branch).
 */
public final class SeekBarChangeHandler implements SeekChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private TaskCallback brush() {
        return new TaskCallback(kind, ((RefineTool) target).brush());
    }

    @Override
    public void onStartTrackingTouch() {
        brush().onStartTrackingTouch();
    }

    @Override
    public void onProgressChanged(long value) {
        brush().onProgressChanged(value);
    }

    @Override
    public void onStopTrackingTouch() {
        brush().onStopTrackingTouch();
    }
}
