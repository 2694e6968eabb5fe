package app.listeners;

import android.view.View;

import com.calravik.app.activities.HomeActivity;

public final class HomeModeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeModeClickListener(HomeActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        HomeActivity act = activity;
        // Sets tool mode 1 before requesting storage permissions.
        int mode = 1;
        act.toolMode = mode;
        act.requestStoragePermissions();
    }
}
