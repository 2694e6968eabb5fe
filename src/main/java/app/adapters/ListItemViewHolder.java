/*
 * Holds one row of an EffectAdapter list and finds its views once, at construction. The adapter's
 * bind step can then set titles, pictures, badges and corner frames without searching the row's
 * view tree again. One click listener, made here, serves the holder for as long as it lives.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.views.CornerLayout;

/**
 * An EffectAdapter row of the item_list layout (the frame, drip and neon lists): as FilterViewHolder
 * with a second picture, thumbImage, over the first. A tap goes to EditorClickListener.
 */
public final class ListItemViewHolder extends e1_2 {
    public final EffectAdapter effectAdapter;
    public final TextView titleText;
    public final ImageView itemImage;
    public final ImageView thumbImage;
    public final ImageView proImage;
    public final ImageView adImage;
    public final LinearLayout itemLayout;
    public final ImageView noneImage;
    public final CornerLayout itemCorner;
    public final CornerLayout noneCorner;
    public final View lineView;
    public final View loneView;

    public ListItemViewHolder(EffectAdapter adapter, View view) {
        super(view);
        this.effectAdapter = adapter;
        // Each findViewById returns null when the inflated layout lacks that id, so every layout
        // given to this holder must contain all eleven ids.
        titleText = view.findViewById(R.id.iTitle);
        itemImage = view.findViewById(R.id.iItem);
        thumbImage = view.findViewById(R.id.iThumb);
        proImage = view.findViewById(R.id.ivPro);
        adImage = view.findViewById(R.id.ivAd);
        itemLayout = view.findViewById(R.id.oItem);
        noneImage = view.findViewById(R.id.iNone);
        itemCorner = view.findViewById(R.id.eItem);
        noneCorner = view.findViewById(R.id.eNone);
        lineView = view.findViewById(R.id.iLine);
        loneView = view.findViewById(R.id.iLone);
        // The listener gets the holder rather than a position, so a tap can read whatever row the
        // holder is bound to at that moment.
        view.setOnClickListener(new EditorClickListener(this));
    }
}
