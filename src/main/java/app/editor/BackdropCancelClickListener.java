/*
 * Close button of a BackdropFragment. It calls settings.restore() and passes the restored settings
 * to BackdropActivity.applyAdjustment. It then hands activity.toolProvider to a new a_2 built on
 * the activity's x() result and ends with d(false).
 */
package app.editor;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m0_2;

import com.calravik.app.activities.BackdropActivity;

public final class BackdropCancelClickListener implements View.OnClickListener {
    public final BackdropFragment fragment;

    public BackdropCancelClickListener(BackdropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("CLICKED", "cancelBtn");
        fragment.settings.restore();
        BackdropActivity activity = (BackdropActivity) fragment.L();
        // The confirm listener makes this same call with the edited values. Here it receives them
        // only after restore has run.
        activity.applyAdjustment(fragment.settings);
        m0_2 manager = activity.x();
        a_2 trans = new a_2(manager);
        trans.i(activity.toolProvider);
        trans.d(false);
    }
}
