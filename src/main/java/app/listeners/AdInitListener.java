/*
 * Callback for the ads SDK's initialization-complete event. mode picks which editing screen's
 * static default is read, and nothing else changes, so finishing initialization has no visible
 * effect here.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calravik.app.activities.AdjustActivity;
import com.calravik.app.activities.CropperActivity;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final int mode;  // 0 = AdjustActivity, otherwise CropperActivity

    /**
     * mode is fixed at construction, and any value other than 0 takes the CropperActivity branch,
     * negative values included.
     */
    public AdInitListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (mode) {
            case 0: {  // AdjustActivity; the value read is unused
                int selectedPosition = AdjustActivity.DEFAULT_INDEX;
                break;
            }

            default: {  // CropperActivity; the value read is unused
                int selectedRatio = CropperActivity.zeroValue;
                break;
            }
        }
    }
}
