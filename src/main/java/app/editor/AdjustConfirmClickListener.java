/*
 * Done button of an AdjustFragment. It passes the settings, holding the values set through the
 * seek bars, straight to AdjustActivity.showFragment without calling restore.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import com.calravik.app.activities.AdjustActivity;

public final class AdjustConfirmClickListener implements View.OnClickListener {
    public final AdjustFragment fragment;

    public AdjustConfirmClickListener(AdjustFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Log.i("CLICKED", "confirmBtn");
        AdjustFragment f = fragment;
        ((AdjustActivity) f.L()).showFragment(f.settings);
    }
}
