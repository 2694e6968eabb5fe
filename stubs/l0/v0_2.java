package l0;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Bridge: androidx.core's ViewCompat (1.5.0) under the name v0_2: i = onApplyWindowInsets. */
public final class v0_2 {
    public static f2_2 i(View view, f2_2 insets) {
        return new f2_2(ViewCompat.onApplyWindowInsets(view, insets.insets));
    }
}
