package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.OverlayActivity;

/**
 * Puts the overlay screen into overlay mode: sets panelVisible, then shows the iOverlay panel in
 * place of oSet.
 */
public final class OverlaySetClickListener implements View.OnClickListener {

    public final OverlayActivity activity;

    public OverlaySetClickListener(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.panelVisible = true;

        // Show overlay panel
        activity.findViewById(R.id.iOverlay).setVisibility(View.VISIBLE);

        // Hide set panel
        activity.findViewById(R.id.oSet).setVisibility(View.GONE);
    }
}
