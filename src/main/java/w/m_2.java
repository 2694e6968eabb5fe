package w;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * ConstraintSet under a short name: c = clone, d = connect, a = applyTo.
 */
public final class m_2 extends ConstraintSet {

    public void c(ConstraintLayout layout) {
        clone(layout);
    }

    public void d(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
