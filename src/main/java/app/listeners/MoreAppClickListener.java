package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.calravik.app.CalraVik;
import com.calravik.app.activities.HomeActivity;

/**
 * Opens the more-apps link with whatever handles ACTION_VIEW, then resets the drawer icon.
 */
public final class MoreAppClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public MoreAppClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("qq", "moreApp");

        try {
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(CalraVik.moreAppsUrl))
            );
        } catch (ActivityNotFoundException e) {
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(CalraVik.moreAppsUrl))
            );
        }

        // This runs only if no startActivity call throws. An exception from the call in the catch
        // block propagates.
        activity.resetDrawerIcon();
    }
}
