/*
 * Each click builds a new RateDialog on the home activity and shows it, then has the activity
 * reset its drawer icon.
 */
package home;

import android.view.View;

import com.calravik.app.activities.HomeActivity;

import app.ads.RateDialog;

/**
 * Drawer item: shows the five-star rating prompt.
 */
public final class RateClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public RateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new RateDialog(activity).show();
        activity.resetDrawerIcon();
    }
}
