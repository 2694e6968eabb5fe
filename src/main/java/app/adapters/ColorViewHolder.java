/*
 * Holds a palette row's CornerLayout and title. A tap anywhere in the row moves the owning
 * ColorAdapter's selection and reports the tapped ColorValue through the adapter's listener.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;
import com.calravik.app.views.CornerLayout;

public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CornerLayout cornerLayout;
    public final TextView titleView;

    public final ColorAdapter adapter;

    public ColorViewHolder(ColorAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        cornerLayout = itemView.findViewById(R.id.iColor);
        titleView = itemView.findViewById(R.id.iTitle);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The old position is kept so that both rows redraw: the old one loses its black stroke
        // and the new one gains it. Tapping the already selected row redraws it twice.
        int last = adapter.selected;
        adapter.selected = getAdapterPosition();

        adapter.notifyItemChanged(last);
        adapter.notifyItemChanged(adapter.selected);

        ColorValue imageResult = (ColorValue) adapter.colors.get(adapter.selected);
        // result is not used
        getAdapterPosition();
        adapter.listener.onResult(imageResult);
    }
}
