/*
 * Handles a FilterViewHolder row tap. It stores the position as the adapter's selectedIndex,
 * passes it to selectionListener.onItemSelected, then redraws all rows so that the highlight
 * follows the new index.
 */
package app.adapters;

import android.view.View;

public final class ToolClickListener implements View.OnClickListener {

    public final FilterViewHolder holder;

    public ToolClickListener(FilterViewHolder filterViewHolder) {
        holder = filterViewHolder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.selectedIndex = holder.getAdapterPosition();
        holder.adapter.selectionListener.onItemSelected(holder.adapter.selectedIndex);
        holder.adapter.notifyDataSetChanged();
    }
}
