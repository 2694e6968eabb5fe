package app.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager.OnPageChangeListener under the app's name; its onPageScrolled is told the position
 * and the offset only.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }
}
