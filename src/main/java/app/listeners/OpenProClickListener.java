/*
 * Opens ProActivity from the home screen on click; unlike HomeProClickListener, it leaves the
 * drawer icon unchanged.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.ProActivity;

public final class OpenProClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenProClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ProActivity.class));
    }
}
