/*
 * Records the collage as the chosen home tool and then asks for storage permissions.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.tools.HomeTools;

public final class HomeCollageClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeCollageClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity context = this.activity;
        // currentTool is set first, so it is already in place when requestStoragePermissions runs.
        context.currentTool = HomeTools.COLLAGE;
        context.requestStoragePermissions();
    }
}
