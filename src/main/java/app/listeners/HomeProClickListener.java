/*
 * Opens ProActivity from the home screen and then calls resetDrawerIcon; startActivity returns
 * before the new screen appears, so the reset runs first.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.ProActivity;

public final class HomeProClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeProClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ProActivity.class));
        this.activity.resetDrawerIcon();
    }
}
