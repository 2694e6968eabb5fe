/*
 * Handles a tap on an OptionAdapter row by storing the row index as selected, passing it to the
 * adapter's data object, which must be a ChoiceListener, and then calling adapter.d().
 */
package app.adapters;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ToolsViewHolder holder;

    public PositionClickListener(ToolsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ToolsViewHolder holder = this.holder;
        holder.adapter.selectedIndex = holder.c();
        OptionAdapter adapter = holder.adapter;
        ((ChoiceListener) adapter.data).onChoiceSelected(adapter.selectedIndex);
        holder.adapter.d();
    }
}
