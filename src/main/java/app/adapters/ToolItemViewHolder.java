/*
 * Holds a tool row's icon, name and layout for a ToolsAdapter. Only the toolLayout area is
 * clickable, and its taps go to ToolItemClickListener, which ignores rows that have no position
 * and otherwise reports the matching tool.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;

public final class ToolItemViewHolder extends e1_2 {
    public final ToolsAdapter adapter;
    public final ImageView iconImage;
    public final TextView nameText;
    public final LinearLayout toolLayout;

    public ToolItemViewHolder(ToolsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.iconImage = (ImageView) view.findViewById(R.id.ivIcon);
        this.nameText = (TextView) view.findViewById(R.id.tvName);
        this.toolLayout = (LinearLayout) view.findViewById(R.id.iTool);

        toolLayout.setOnClickListener(new ToolItemClickListener(this));
    }
}
