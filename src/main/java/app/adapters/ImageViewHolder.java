/*
 * Holds an image row's ImageView and layer layout for a ContentAdapter and sends taps anywhere on
 * the row to ImageClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;

public final class ImageViewHolder extends e1_2 {
    public final ContentAdapter adapter;
    public final ImageView image;
    public final RelativeLayout layerLayout;

    public ImageViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // Both ids must exist in the inflated layout.
        image = (ImageView) view.findViewById(R.id.image);
        layerLayout = (RelativeLayout) view.findViewById(com.calravik.app.R.id.iLayer);

        // The listener keeps a reference to this holder rather than an index, so the index is read
        // only when the row is tapped.
        view.setOnClickListener(new ImageClickListener(this));
    }
}
