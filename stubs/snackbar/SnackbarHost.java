package snackbar;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the snackbar's manager callback: shows the snackbar in its parent and takes it away, telling its callbacks. */
public class SnackbarHost {
    private final ViewGroup parent;
    private final View view;
    public final List<SnackbarCallback> callbacks = new ArrayList<>();

    public SnackbarHost(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    public void show() {
        parent.addView(view);
        for (SnackbarCallback callback : callbacks) {
            callback.onShown();
        }
    }

    public void dismiss(int event) {
        parent.removeView(view);
        for (SnackbarCallback callback : callbacks) {
            callback.onDismissed(event);
        }
    }
}
