/*
 * Holds the views of one PhotoListAdapter row, including pro and ad badge images and two
 * CornerLayouts, as public fields for the adapter. Taps on the whole row go to an
 * OptionClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.views.CornerLayout;

public final class ToolViewHolder extends androidx.recyclerview.widget.e1_2 {

    /**
     * OptionClickListener reaches the adapter's selectedIndex and listener through this field.
     */
    public final PhotoListAdapter adapter;
    public final TextView titleView;
    public final ImageView itemImage;
    public final ImageView proImage;
    public final ImageView adImage;
    public final LinearLayout optionItem;
    public final View lineView;
    public final View loneView;
    public final CornerLayout cornerItem;
    public final CornerLayout cornerNone;

    public ToolViewHolder(PhotoListAdapter adapter, View ivItem) {
        super(ivItem);

        this.adapter = adapter;
        titleView = ivItem.findViewById(R.id.iTitle);
        itemImage = ivItem.findViewById(R.id.iItem);
        ImageView itemCircle = ivItem.findViewById(R.id.iCircle);
        ImageView itemAdjust = ivItem.findViewById(R.id.iAdjust);
        proImage = ivItem.findViewById(R.id.ivPro);
        adImage = ivItem.findViewById(R.id.ivAd);
        optionItem = ivItem.findViewById(R.id.oItem);
        ImageView optionNone = ivItem.findViewById(R.id.iNone);
        cornerItem = ivItem.findViewById(R.id.eItem);
        cornerNone = ivItem.findViewById(R.id.eNone);
        lineView = ivItem.findViewById(R.id.iLine);
        loneView = ivItem.findViewById(R.id.iLone);
        ivItem.setTag(ivItem);

        // The listener keeps this holder, so a tap can read c() and update the adapter's
        // selectedIndex.
        ivItem.setOnClickListener(new OptionClickListener(this));
    }
}
