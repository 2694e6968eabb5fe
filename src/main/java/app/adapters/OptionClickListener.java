/*
 * Handles a tap on a ToolViewHolder row: stores holder.c() as the adapter's selected index,
 * reports that index to the adapter's listener, then redraws all rows.
 */
package app.adapters;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {

    public final ToolViewHolder holder;

    public OptionClickListener(ToolViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.selectedIndex = holder.c();
        holder.adapter.listener.onItemSelected(holder.adapter.selectedIndex);
        holder.adapter.notifyDataSetChanged();
    }
}
