/*
 * Row holder for an effect list that looks up its title, its images, the two CornerLayouts and two
 * divider views for EffectAdapter to fill in. Two listeners are wired in the constructor: one for
 * a tap anywhere on the row and one for a tap on the adjust icon alone. Each findViewById returns
 * null if its id is missing from the inflated layout, and the next use of that field then fails
 * with NullPointerException.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.views.CornerLayout;

public final class FilterViewHolder extends e1_2 {
    public final EffectAdapter adapter;
    public final TextView titleText;
    public final ImageView itemImage;
    public final ImageView proImage;
    public final ImageView adImage;
    public final ImageView circleImage;
    public final ImageView adjustImage;
    public final LinearLayout itemLayout;
    public final ImageView noneImage;
    public final CornerLayout itemCorner;
    public final CornerLayout noneCorner;
    public final View lineView;
    public final View loneView;

    public FilterViewHolder(EffectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.titleText = (TextView) view.findViewById(R.id.iTitle);
        this.itemImage = (ImageView) view.findViewById(R.id.iItem);
        this.proImage = (ImageView) view.findViewById(R.id.ivPro);
        this.adImage = (ImageView) view.findViewById(R.id.ivAd);
        this.circleImage = (ImageView) view.findViewById(R.id.iCircle);
        this.adjustImage = (ImageView) view.findViewById(R.id.iAdjust);
        this.itemLayout = (LinearLayout) view.findViewById(R.id.oItem);
        this.noneImage = (ImageView) view.findViewById(R.id.iNone);
        this.itemCorner = (CornerLayout) view.findViewById(R.id.eItem);
        this.noneCorner = (CornerLayout) view.findViewById(R.id.eNone);
        this.lineView = view.findViewById(R.id.iLine);
        this.loneView = view.findViewById(R.id.iLone);

        // The row view is stored as its own tag.
        view.setTag(view);
        // Taps on the whole row go to ToolClickListener, which is given this holder.
        view.setOnClickListener(new ToolClickListener(this));

        // The adjust icon has its own listener, so taps on it reach AdjustClickListener and the
        // adapter's onAdjust callback.
        adjustImage.setOnClickListener(new AdjustClickListener(this));
    }
}
