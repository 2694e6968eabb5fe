/*
 * Adapts Fragment's lifecycle callbacks to short hooks: each final override forwards to a hook
 * that subclasses replace, dropping the saved state in onCreateView and onViewCreated. By default
 * x gives no view, and w passes straight through to Fragment.onCreate.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment under a short name: x() = onCreateView, w() = onCreate, G() = onViewCreated,
 * L() = requireActivity().
 */
public class r_2 extends Fragment {

    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void w(Bundle savedInstanceState) {
        // A subclass that overrides w must call super.w, or Fragment.onCreate never runs and the
        // fragment manager throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
    }

    public void G(View view) {
    }

    public final FragmentActivity L() {
        return requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        w(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        G(view);
    }
}
