/*
 * Close button of an AdjustFragment. It calls settings.restore() and then passes the settings to
 * AdjustActivity.showFragment, so the activity receives them only after the restore. The confirm
 * listener makes the same call without restoring.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import com.calravik.app.activities.AdjustActivity;

public final class AdjustCancelClickListener implements View.OnClickListener {
    public final AdjustFragment fragment;

    public AdjustCancelClickListener(AdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("CLICKED", "cancelBtn");
        fragment.settings.restore();
        ((AdjustActivity) fragment.L()).showFragment(fragment.settings);
    }
}
