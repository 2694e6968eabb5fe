package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;

/**
 * Stand-in for Material's snackbar base (BaseTransientBottomBar) as SnackbarUtils inlines
 * Snackbar.make: the content in its frame, duration, action flag, and the host that shows it.
 */
public class BaseSnackbar {
    public static final int[] styleAttrs = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup contentView;
    public final AccessibilityManager accessibilityManager;
    public final SnackbarHost host;
    public int duration;
    public boolean hasAction;

    public BaseSnackbar(Context context, ViewGroup parent, View content, Object contentViewCallback) {
        contentView = new FrameLayout(context);
        contentView.addView(content);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        host = new SnackbarHost(parent, contentView);
    }

    public void addCallback(SnackbarCallback callback) {
        host.callbacks.add(callback);
    }
}
