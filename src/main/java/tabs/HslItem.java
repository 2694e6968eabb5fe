package tabs;

import com.google.android.material.tabs.TabLayout;
import com.calravik.app.activities.ExposureActivity;

/**
 * The app's own tab listener: a picked tab goes to the screen, as the kind says. Each screen
 * writes the cases it uses.
 */
public final class HslItem implements TabLayout.OnTabSelectedListener {

    public final Object target;
    public final int kind;

    public HslItem(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 1: {
                // Exposure: the blend tabs, in the order of applyFilter's styles 1 to 9.
                ExposureActivity exposure = (ExposureActivity) target;
                exposure.selectedStyle = tab.getPosition() + 1;
                exposure.applyFilter();
                break;
            }
            case 2: {
                // Overlay: the blend tabs in applySelectedFilter's indexes 1 to 19, where dissolve
                // (tab 14) is 16 and colour burn (tab 15) is 15.
                com.calravik.app.activities.OverlayActivity overlay = (com.calravik.app.activities.OverlayActivity) target;
                int index = tab.getPosition() + 1;
                overlay.selectedFilterIndex = index == 15 ? 16 : index == 16 ? 15 : index;
                overlay.applySelectedFilter();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
