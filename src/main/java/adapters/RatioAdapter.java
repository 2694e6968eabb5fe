/*
 * Holds the ratio list and the index of the highlighted row. A tap records its position as
 * selected, redraws every row so both the old and the new highlight update, then hands the ratio
 * to onSelected. Subclasses override onSelected to route the pick elsewhere, as CropAdapter does
 * after dropping the free-form entry. Binding compares each position with selected to choose the
 * text colour.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;
import com.calravik.app.constants.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.AspectRatio;

/**
 * The cropper's list of aspect ratios, one text cell each: 10:10 (free form, shown as "Free"),
 * then fixed ratios. A tap highlights the cell and tells the listener.
 */
public class RatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * 10:10 marks free form: binding shows it as the Free string, while 1:1 prints as a ratio. The
     * fixed-size Arrays.asList is copied into an ArrayList so subclasses can remove entries.
     */
    public final List<AspectRatio> ratios = new ArrayList<>(Arrays.asList(new AspectRatio(10, 10),
            new AspectRatio(1, 1), new AspectRatio(4, 5), new AspectRatio(5, 4), new AspectRatio(3, 4),
            new AspectRatio(4, 3), new AspectRatio(2, 3), new AspectRatio(3, 2), new AspectRatio(9, 16),
            new AspectRatio(16, 9)));
    public AspectRatioListener listener;
    public int selected;

    public RatioAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured when the holder is made,
            // because a recycled holder can show another row. NO_POSITION drops the tap.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            selected = position;
            notifyDataSetChanged();
            onSelected(ratios.get(position));
        });
        return holder;
    }

    /** Hands the picked ratio on. */
    protected void onSelected(AspectRatio ratio) {
        // On a plain RatioAdapter the listener has to be set before the first tap, since it is
        // called without a null check.
        listener.onAspectRatioSelected(ratio);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        TextView label = holder.itemView.findViewById(R.id.tvRatio);
        label.setText(ratio.numerator == 10 && ratio.denominator == 10
                ? context.getString(R.string.free) : ratio.numerator + ":" + ratio.denominator);
        // For example, an unselected row gets white text when Config.isDark is true and black text
        // otherwise.
        int color = position == selected ? R.color.mainColor : Config.isDark ? R.color.white : R.color.black;
        label.setTextColor(context.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
