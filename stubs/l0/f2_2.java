package l0;

import androidx.core.view.WindowInsetsCompat;

/**
 * Bridge: androidx.core's WindowInsetsCompat (core 1.5.0, final there, so wrapped) under the
 * name f2_2: b(), c(), d() = system-window bottom, left, right inset;
 * a.l(left, top, right, bottom) = replaceSystemWindowInsets.
 */
public final class f2_2 {
    public final WindowInsetsCompat insets;
    public final Impl a = new Impl();

    public f2_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int b() {
        return insets.getSystemWindowInsetBottom();
    }

    public int c() {
        return insets.getSystemWindowInsetLeft();
    }

    public int d() {
        return insets.getSystemWindowInsetRight();
    }

    public final class Impl {
        public f2_2 l(int left, int top, int right, int bottom) {
            return new f2_2(insets.replaceSystemWindowInsets(left, top, right, bottom));
        }
    }
}
