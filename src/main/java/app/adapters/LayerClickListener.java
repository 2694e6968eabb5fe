/*
 * Handles a row tap for SplashViewHolder. It stores the row position as the adapter's
 * selectedIndex, reports it to adapter.items, which must implement OnIndexSelectedListener, and
 * then redraws every row.
 */
package app.adapters;

import android.view.View;

public final class LayerClickListener implements View.OnClickListener {

    public final SplashViewHolder holder;

    public LayerClickListener(SplashViewHolder splashViewHolder) {
        holder = splashViewHolder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.selectedIndex = holder.getAdapterPosition();
        ((OnIndexSelectedListener) holder.adapter.items).onIndexSelected(holder.adapter.selectedIndex);
        holder.adapter.notifyDataSetChanged();
    }
}
