package w;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout.LayoutParams under its minified name.
 */
public final class d_2 extends ConstraintLayout.LayoutParams {

    public d_2(int width, int height) {
        super(width, height);
    }
}
