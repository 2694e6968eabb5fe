/*
 * Adapts a list of collage layouts to a horizontal strip of cells. Each bind draws one layout,
 * marks it if it is selected, and attaches a fresh click listener that carries the layout and its
 * position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;

import java.util.List;

import collagelayout.CollageLayoutModel;

/**
 * The strip of collage layouts. A tap installs the layout on host's grid and selects it.
 */
public final class CollagePanel extends RecyclerView.Adapter<CollageViewHolder> {
    public final List<CollageLayoutModel> layouts;
    public Object host;
    /**
     * Defaults to 0, so the first layout shows as selected until a tap changes it.
     */
    public int selectedIndex;

    public CollagePanel(Object host, List<CollageLayoutModel> layouts) {
        this.host = host;
        this.layouts = layouts;
    }

    /**
     * Rebinds every row, which is needed after selectedIndex changes so that the old and new cells
     * both redraw their selection.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public CollageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage, parent, false));
    }

    @Override
    public void onBindViewHolder(CollageViewHolder holder, int position) {
        holder.squareView.setLayoutModel(layouts.get(position));
        holder.squareView.setSelected(position == selectedIndex);
        // A new listener on each bind keeps the captured position matching the row that this
        // holder now shows.
        holder.itemView.setOnClickListener(new CollageItemClickListener(this, layouts.get(position), position));
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }
}
