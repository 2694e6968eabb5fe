/*
 * On click, sets the activity's configShown flag and swaps the panels, making iBlur GONE and
 * iConfig VISIBLE, so the flag matches what is on screen.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.BlurActivity;

public final class BlurShowConfigListener implements View.OnClickListener {
    public final BlurActivity activity;

    public BlurShowConfigListener(BlurActivity ctx) { this.activity = ctx; }

    @Override public void onClick(View v) {
        BlurActivity act = activity;
        act.configShown = true;
        act.findViewById(R.id.iBlur).setVisibility(View.GONE);
        act.findViewById(R.id.iConfig).setVisibility(View.VISIBLE);
    }
}
