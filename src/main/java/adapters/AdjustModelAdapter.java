/*
 * Binds a list of AdjustModel entries to RecyclerView rows. onCreateViewHolder inflates a row and
 * keeps its icon and name views in a Holder, and onBindViewHolder copies the model at that
 * position into them. The list is kept by reference, so edits to it reach the screen only after
 * the caller notifies the adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;
import com.calravik.app.model.AdjustModel;

import java.util.List;

/** The list of adjustments: one row (item_tools) per model, its icon over its name. */
public class AdjustModelAdapter extends RecyclerView.Adapter<AdjustModelAdapter.Holder> {

    public final List<AdjustModel> models;

    public AdjustModelAdapter(List<AdjustModel> models) {
        this.models = models;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.icon.setImageDrawable(models.get(position).icon);
        holder.name.setText(models.get(position).name);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        /**
         * The two view lookups run once per row here rather than on every bind.
         */
        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            name = view.findViewById(R.id.tvName);
        }
    }
}
