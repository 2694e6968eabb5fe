/*
 * Click handler that hides the iMosaic view and the ivClose button together in MosaicActivity, so
 * neither stays visible without the other.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.MosaicActivity;

public final class MosaicCloseListener implements View.OnClickListener {
    public final MosaicActivity activity;

    public MosaicCloseListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.findViewById(R.id.iMosaic).setVisibility(View.GONE);
        this.activity.findViewById(R.id.ivClose).setVisibility(View.GONE);
    }
}
