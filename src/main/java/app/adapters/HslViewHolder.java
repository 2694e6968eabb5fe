/*
 * Holds one HSL swatch cell of a type 0 OptionAdapter and keeps that adapter, so its click
 * listener can update the shared selection.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import com.calravik.app.R;

public final class HslViewHolder extends androidx.recyclerview.widget.e1_2 {

    public final OptionAdapter adapter;
    public final ImageView imageView;

    public HslViewHolder(OptionAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.ivImage);

        itemView.setOnClickListener(new HslClickListener(this));
    }
}
