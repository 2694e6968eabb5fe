/*
 * Sets overlayVisible, shows iOverlay and hides oSet, so the flag and the two views change
 * together on each click.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.ExposureActivity;

public final class ExposureClickListener implements View.OnClickListener {

        public final ExposureActivity activity;

        public ExposureClickListener(ExposureActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.overlayVisible = true;
            activity.findViewById(R.id.iOverlay).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.oSet).setVisibility(View.GONE);
        }
    }
