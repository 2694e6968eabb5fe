/*
 * Deferred UI work for HomeActivity, chosen by action code: 0 moves the navigation view
 * off-screen, 1 clears exitPending, and any other code opens the drawer.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.HomeActivity;

public final class HomeRunnable implements Runnable {
    public final int action;
    public final HomeActivity activity;

    public HomeRunnable(HomeActivity homeActivity, int i) {
        this.action = i;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0: {
                View navigationView = homeActivity.navigationView;
                // Shifting left by the view's own width puts it just out of sight; a 300 px wide
                // view moves to an x offset of -300.
                navigationView.setTranslationX((float) (-navigationView.getWidth()));
                return;
            }
            case 1:
                homeActivity.exitPending = false;
                return;
            default:
                homeActivity.openDrawer(homeActivity.navigationView, homeActivity.mainContent);
                return;
        }
    }
}
