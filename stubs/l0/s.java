package l0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Bridge: androidx.core's OnApplyWindowInsetsListener (1.5.0) under the name s, whose
 * onApplyWindowInsets is t on the f2_2 wrapper.
 */
public interface s extends OnApplyWindowInsetsListener {
    f2_2 t(View view, f2_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return t(view, new f2_2(insets)).insets;
    }
}
