/*
 * Records the cutout tool as HomeActivity's current tool, then asks for storage permissions, so
 * the choice is stored before the request starts.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.tools.HomeTools;

public final class CutoutClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public CutoutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity context = this.activity;
        context.currentTool = HomeTools.CUTOUT;
        context.requestStoragePermissions();
    }
}
