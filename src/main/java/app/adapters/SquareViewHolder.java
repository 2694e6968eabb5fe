/*
 * Holds one row of a SplashAdapter list and handles its own taps. A tap clamps the value from c()
 * into the bounds of SplashAdapter.splashItems and stores it as the adapter's selection. It then
 * hands that entry's MaskFramePair to the SquareActivity's squareView.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.SquareActivity;
import com.calravik.app.views.CornerLayout;

import masks.MaskFramePair;

public final class SquareViewHolder extends androidx.recyclerview.widget.e1_2
        implements View.OnClickListener {

    public final TextView titleView;
    public final ImageView imageView;
    public final View lineView;
    public final View loneView;
    public final SplashAdapter adapter;

    public SquareViewHolder(SplashAdapter adapter, View ivItem) {
        super(ivItem);

        this.adapter = adapter;
        titleView = ivItem.findViewById(R.id.iTitle);
        imageView = ivItem.findViewById(R.id.iItem);
        ImageView itemCircle = ivItem.findViewById(R.id.iCircle);
        ImageView itemAdjust = ivItem.findViewById(R.id.iAdjust);
        LinearLayout optionItem = ivItem.findViewById(R.id.oItem);
        ImageView optionNone = ivItem.findViewById(R.id.iNone);
        CornerLayout cornerItem = ivItem.findViewById(R.id.eItem);
        CornerLayout cornerNone = ivItem.findViewById(R.id.eNone);
        lineView = ivItem.findViewById(R.id.iLine);
        loneView = ivItem.findViewById(R.id.iLone);

        ivItem.setTag(ivItem);
        ivItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        adapter.selected = c();
        // With 5 entries, a value of -1 becomes 0 and 7 becomes 4. With no entries, selected ends
        // at -1 and the get below throws IndexOutOfBoundsException.
        if (adapter.selected < 0) adapter.selected = 0;
        if (adapter.selected >= SplashAdapter.splashItems.size())
            adapter.selected = SplashAdapter.splashItems.size() - 1;

        // adapter.listener must be a SquareActivity, and each entry must be a SourceInfo.
        MaskFramePair source = ((SourceInfo) SplashAdapter.splashItems.get(adapter.selected)).source;
        ((SquareActivity) adapter.listener).squareView.setMaskFrame(source);
        // Every row is rebound so the new selected value can be drawn.
        adapter.notifyDataSetChanged();
    }
}
