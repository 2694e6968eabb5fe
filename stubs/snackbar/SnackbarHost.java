package snackbar;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the snackbar's manager callback: shows the snackbar in its parent and takes it away. */
public class SnackbarHost {
    private final ViewGroup parent;
    private final View view;

    public SnackbarHost(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    public void show() {
        parent.addView(view);
    }

    public void dismiss() {
        parent.removeView(view);
    }
}
