/*
 * Click handler that closes the list panel on RatioActivity and brings back the options bar:
 * optionsRecycler and eStickers become visible, while listLayout and the ivClose button are
 * hidden.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.RatioActivity;

public final class RatioClickListener implements View.OnClickListener {
    public final RatioActivity activity;

    public RatioClickListener(RatioActivity ratioActivity) {
        this.activity = ratioActivity;
    }

    @Override
    public void onClick(View view) {
        RatioActivity ratioActivity = this.activity;
        ratioActivity.optionsRecycler.setVisibility(View.VISIBLE);
        ratioActivity.eStickers.setVisibility(View.VISIBLE);
        ratioActivity.listLayout.setVisibility(View.GONE);
        ratioActivity.findViewById(R.id.ivClose).setVisibility(View.GONE);
    }
}
