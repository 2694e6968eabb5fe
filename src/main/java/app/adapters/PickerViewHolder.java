package app.adapters;

import android.view.View;
import android.widget.ImageView;

import com.calravik.app.R;
import com.calravik.app.model.ImageItem;
import com.calravik.app.views.CornerLayout;

/**
 * Holds one picker cell's views. mItem starts null and is not set by this constructor.
 */
public final class PickerViewHolder extends androidx.recyclerview.widget.e1_2 {

    public final ImageView imageView;
    public final CornerLayout cornerLayout;
    public ImageItem mItem;

    public PickerViewHolder(View itemView) {
        super(itemView);
        cornerLayout = itemView.findViewById(R.id.rfItem);
        imageView = itemView.findViewById(R.id.ivItem);
    }
}
