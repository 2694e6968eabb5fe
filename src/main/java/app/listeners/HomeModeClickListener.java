package app.listeners;

import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.tools.HomeTools;

public final class HomeModeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeModeClickListener(HomeActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        HomeActivity act = activity;
        // Sets tool mode 1 (Sky) and clears the tool of an earlier tap before requesting storage
        // permissions.
        int mode = 1;
        act.toolMode = mode;
        act.currentTool = HomeTools.NONE;
        act.requestStoragePermissions();
    }
}
