/*
 * Stores HomeTools.DROP as the activity's current tool and then requests storage permissions, so
 * the tool is already set when the permission request starts.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.tools.HomeTools;

public final class HomeDropClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDropClickListener(HomeActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        HomeTools tool = HomeTools.DROP;
        activity.currentTool = tool;
        activity.requestStoragePermissions();
    }
}
