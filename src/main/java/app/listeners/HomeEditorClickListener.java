/*
 * Stores HomeTools.EDITOR as the activity's current tool and then requests storage permissions, so
 * the tool is already set when the permission request starts.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.tools.HomeTools;

public final class HomeEditorClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeEditorClickListener(HomeActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        HomeTools tool = HomeTools.EDITOR;
        activity.currentTool = tool;
        activity.requestStoragePermissions();
    }
}
