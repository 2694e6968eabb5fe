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

/**
 * Opens CalraVik.moreAppsUrl with an ACTION_VIEW intent from the home drawer.
 */
public final class MoreAppClickListener2 implements View.OnClickListener {
    public final HomeActivity activity;

    public MoreAppClickListener2(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity homeActivity = this.activity;
        Log.d("qq", "moreApp");
        try {
            homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(CalraVik.moreAppsUrl)));
        } catch (ActivityNotFoundException e) {
            Config.iToast(homeActivity, homeActivity.getResources().getString(R.string.Something_went_wrong));
        }
        // The drawer icon is reset once the intent has been started, or the toast shown.
        homeActivity.resetDrawerIcon();
    }

}
