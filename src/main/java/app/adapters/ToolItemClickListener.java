package app.adapters;

import android.view.View;

public final class ToolItemClickListener implements View.OnClickListener {
    public final ToolItemViewHolder holder;

    public ToolItemClickListener(ToolItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ToolItemViewHolder holder = this.holder;
        // The saved index selects from adapter.tools; a tap while the row has no position (-1)
        // is ignored.
        if (holder.d() == -1) {
            return;
        }
        holder.adapter.selectedIndex = holder.d();
        ToolsAdapter adapter = holder.adapter;
        adapter.listener.onToolSelected(((ToolItem) adapter.tools.get(adapter.selectedIndex)).tool);
        adapter.d();
    }
}
