/*
 * Click handler on HomeActivity that opens the moreAppsUrl link with an ACTION_VIEW intent and
 * then resets the drawer icon.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.constants.Config;

public final class MoreAppClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public MoreAppClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("qq", "moreApp");

        try {
            // The link opens in whichever installed app handles ACTION_VIEW for that URI.
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(CalraVik.moreAppsUrl))
            );
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, so other exceptions from startActivity
            // propagate and resetDrawerIcon is not reached.
            Config.iToast(activity, activity.getResources().getString(R.string.Something_went_wrong));
        }

        // With no app for the link, a toast says so and the drawer icon is still reset.
        activity.resetDrawerIcon();
    }
}
