/*
 * Handles a tap on an HSL swatch. It records the tapped row in the owning OptionAdapter and turns
 * that row into the channel number the HSLActivity expects. It then clears the activity's
 * originalBitmap and calls the adapter's d(). The adapter's data field must be an HSLActivity, or
 * every cast here throws ClassCastException.
 */
package app.adapters;

import android.view.View;

import com.calravik.app.activities.HSLActivity;

public final class HslClickListener implements View.OnClickListener {

    public final HslViewHolder holder;

    public HslClickListener(HslViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // OptionAdapter.f compares this value with each position to draw the selected overlay. For
        // example, index 2 (hsl_yellow in OptionAdapter's list) maps below to channel 5, and an
        // index outside 0 to 6 leaves selectedChannel unchanged.
        holder.adapter.selectedIndex = holder.d();
        // Map the swatch position to the channel id used by the activity
        if (holder.adapter.selectedIndex == 0) {
            ((HSLActivity) holder.adapter.data).selectedChannel = 1;
        } else if (holder.adapter.selectedIndex == 1) {
            ((HSLActivity) holder.adapter.data).selectedChannel = 4;
        } else if (holder.adapter.selectedIndex == 2) {
            ((HSLActivity) holder.adapter.data).selectedChannel = 5;
        } else if (holder.adapter.selectedIndex == 3) {
            ((HSLActivity) holder.adapter.data).selectedChannel = 7;
        } else if (holder.adapter.selectedIndex == 4) {
            ((HSLActivity) holder.adapter.data).selectedChannel = 2;
        } else if (holder.adapter.selectedIndex == 5) {
            ((HSLActivity) holder.adapter.data).selectedChannel = 6;
        } else if (holder.adapter.selectedIndex == 6) {
            ((HSLActivity) holder.adapter.data).selectedChannel = 3;
        }
        ((HSLActivity) holder.adapter.data).originalBitmap = null;
        holder.adapter.d();
    }
}
