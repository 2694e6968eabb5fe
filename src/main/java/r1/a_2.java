package r1;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter under its minified name: a() = getCount().
 */
public abstract class a_2 extends PagerAdapter {

    public abstract int a();

    @Override
    public final int getCount() {
        return a();
    }
}
