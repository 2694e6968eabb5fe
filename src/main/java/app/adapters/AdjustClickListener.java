/*
 * Handles a tap on a filter row's adjust icon by marking that row as selected and reporting it
 * through the adapter's action listener.
 */
package app.adapters;

import android.view.View;

public final class AdjustClickListener implements View.OnClickListener {
    public final FilterViewHolder holder;

    public AdjustClickListener(FilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FilterViewHolder holder = this.holder;
        EffectAdapter adapter = holder.adapter;
        // This is stored before onAdjust runs, so anything that reads adapter.selectedIndex during
        // the callback already sees this row.
        adapter.selectedIndex = holder.c();
        adapter.actionListener.onAdjust(adapter.selectedIndex);
        adapter.d();
    }
}
