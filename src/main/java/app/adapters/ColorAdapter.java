/*
 * Shows a palette of colors in a RecyclerView and tracks one selected swatch. The constructor
 * parses color strings from AssetUtils.getColors into ColorValue items. Binding fills each
 * CornerLayout and strokes the selected position black, and ColorViewHolder clicks move selected
 * and send the chosen ColorValue to listener.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;

import java.util.ArrayList;

import utils.AssetUtils;

public final class ColorAdapter extends RecyclerView.Adapter {
    
    public final Context context;
    public final ResultCallback listener;

    public final boolean hideTitle;
    public final ArrayList colors;
    
    public int selected;
    
    public ColorAdapter(Context context, boolean hideTitle, ResultCallback resultCallback) {
        selected = 0;
        colors = new ArrayList();
        this.context = context;
        this.hideTitle = hideTitle;
        this.listener = resultCallback;
        ArrayList c = AssetUtils.getColors();
        
        // The bound c.size()-2 skips the last two strings: 12 strings give 10 colors, and 2 or
        // fewer give none. Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        for (int i = 0; i < c.size() - 2; i++)
            colors.add(new ColorValue(Color.parseColor((String) c.get(i))));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    /**
     * context must be an Activity, because the first statement casts it; with any other Context,
     * binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // result is not used
        ((Activity) context).getIntent().getStringExtra(Constants.OPEN);
        // Both branches set the stroke, since a recycled holder may still carry black from the
        // previously selected position.
        if (selected == position)
            ((ColorViewHolder) holder).cornerLayout.setStrokeColor(context.getResources().getColor(R.color.black));
        else
            ((ColorViewHolder) holder).cornerLayout.setStrokeColor(context.getResources().getColor(R.color.transparent));
        
        ColorValue imageResult = (ColorValue) colors.get(position);
        // hideTitle swatches keep the layout's own size and corners; titled tiles get a fixed
        // 30sdp by 45sdp size, square corners and a label.
        if (hideTitle) {
            ((ColorViewHolder) holder).cornerLayout.fillColor = imageResult.color;
            ((ColorViewHolder) holder).titleView.setVisibility(View.GONE);
        } else {
            ((ColorViewHolder) holder).cornerLayout.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._30sdp), (int) context.getResources().getDimension(R.dimen._45sdp)));
            ((ColorViewHolder) holder).cornerLayout.setCornerRadius(0);
            ((ColorViewHolder) holder).cornerLayout.fillColor = imageResult.color;
            Config.setMargins(((ColorViewHolder) holder).cornerLayout, 1, 0, 1, 0);
            ((ColorViewHolder) holder).titleView.setVisibility(View.VISIBLE);
            // Labels follow the position, e.g. position 3 shows CL3.
            String title = "CL" + position;
            ((ColorViewHolder) holder).titleView.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
