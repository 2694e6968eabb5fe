/*
 * Click handler for CollageActivity that opens the info panel through Config.iVisible. It hides
 * the banner and the ivClose button while the panel is shown.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.constants.Config;

public final class CollageInfoClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public CollageInfoClickListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public void onClick(View view) {

        Config.iVisible(activity.infoPanel);
        activity.banner.setVisibility(View.GONE);
        activity.findViewById(R.id.ivClose).setVisibility(View.GONE);

    }
}
