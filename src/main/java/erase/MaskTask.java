package erase;

import android.graphics.Point;
import android.os.AsyncTask;

/**
 * Redoes the eraser's last colour erase off the UI thread with the threshold just set: from the
 * same picture and tapped point (seed), a new mask; then the canvas shows it and is no longer
 * busy. Kind 0, the only one the eraser starts, is this recompute.
 */
public final class MaskTask extends AsyncTask<Void, Void, boolean[]> {
    public final EraseEditorView view;
    public final Point seed;
    public final int kind;

    public MaskTask(EraseEditorView view, Point seed, int kind) {
        this.view = view;
        this.seed = seed;
        this.kind = kind;
    }

    @Override
    protected boolean[] doInBackground(Void... none) {
        return view.recomputeMask(seed);
    }

    @Override
    protected void onPostExecute(boolean[] mask) {
        view.applyMask(mask);
    }
}
