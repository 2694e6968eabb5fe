/*
 * Done button of a BackdropFragment. It runs the same steps as the close listener but without
 * restore, so applyAdjustment gets the seek-bar values as they were edited.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m0_2;

import com.calravik.app.activities.BackdropActivity;

public final class BackdropConfirmClickListener implements View.OnClickListener {
    public final BackdropFragment fragment;

    public BackdropConfirmClickListener(BackdropFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Log.i("CLICKED", "confirmBtn");
        BackdropFragment f = fragment;
        BackdropActivity activity = (BackdropActivity) f.L();
        activity.applyAdjustment(f.settings);
        m0_2 manager = activity.x();
        a_2 trans = new a_2(manager);
        trans.i(activity.toolProvider);
        trans.d(false);
    }
}
