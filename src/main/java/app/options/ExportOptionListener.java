package app.options;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout's tab listener under the app's names: onOptionSelected = onTabSelected, onHide =
 * onTabUnselected, onShow = onTabReselected.
 */
public interface ExportOptionListener extends TabLayout.OnTabSelectedListener {

    void onOptionSelected(TabLayout.Tab option);

    void onHide();

    void onShow();

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        onOptionSelected(tab);
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
        onHide();
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
        onShow();
    }
}
