/*
 * Holds the icon and name of an OptionAdapter row and makes the whole row clickable through
 * PositionClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;

public final class ToolsViewHolder extends e1_2 {
    public final OptionAdapter adapter;
    public final ImageView iconImage;
    public final TextView nameText;

    public ToolsViewHolder(OptionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.iconImage = (ImageView) view.findViewById(R.id.ivIcon);
        this.nameText = (TextView) view.findViewById(R.id.tvName);

        view.setTag(view);
        // On these taps OptionAdapter's data is cast to ChoiceListener, while LanguageViewHolder
        // casts it to DialogItemClick, so the data object must fit whichever holder type the
        // adapter creates.
        view.setOnClickListener(new PositionClickListener(this));
    }
}
