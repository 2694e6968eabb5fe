/*
 * Adapter for a RecyclerView that shows one tile per entry in datum.getDetails(). Each bind reads
 * the hosting activity's open mode from its intent. That mode picks which image name and URL form
 * Glide loads and which option views are shown. The tile whose position equals selectedIndex gets
 * mainColor for its title and strokes. Pro and ad badges are toggled only while no subscription is
 * active.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;

import com.bumptech.glide.request.RequestOptions;

public final class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Datum datum;
    public final OnItemSelectedListener listener;
    /**
     * Starts at 1, so the second tile is highlighted until the selection changes.
     */
    public int selectedIndex = 1;
    public final Context context;
    /**
     * Re-read from the intent extra Constants.OPEN on every bind; it is compared
     * case-insensitively against the ratio, collage and mosaic modes.
     */
    public String openMode;
    /**
     * In ratio and collage modes, true appends ".png" to the image name before loading.
     */
    public final boolean keepRatio;

    public PhotoListAdapter(Context context, Datum datum, boolean keepRatio, OnItemSelectedListener onItemSelectedListener) {
        this.context = context;
        this.datum = datum;
        this.keepRatio = keepRatio;
        this.listener = onItemSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_item, parent, false);
        return new ToolViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder viewholder = (ToolViewHolder) holder;

        // The context must be an Activity, because the open mode comes from its intent.
        Activity activity = (Activity) context;
        openMode = activity.getIntent().getStringExtra(Constants.OPEN);


        // Each field is fetched from the details entry at this position. thumb is used only for
        // collage tiles without keepRatio.
        final String thumb = ((datum.getDetails()).get(position).getThumb());
        final String image =((datum.getDetails()).get(position).getImage());

        final String title = ((datum.getDetails()).get(position).getTitle());

        final Boolean line = ((datum.getDetails()).get(position).getLine());
        final Boolean ad = ((datum.getDetails()).get(position).getAd());
        final Boolean pro = ((datum.getDetails()).get(position).getPro());

        viewholder.titleView.setText(title);
        context.getResources().getDimension(R.dimen._10sdp);
        context.getResources().getDimension(R.dimen._7sdp);
        // Selected tile: title, item stroke and none-corner stroke all use mainColor. Other tiles:
        // both strokes are set to 0, which is a fully transparent ARGB color, and the title is
        // white in dark mode or black otherwise.
        if (selectedIndex == position) {
            viewholder.titleView.setTextColor(context.getResources().getColor(R.color.mainColor));
            viewholder.cornerItem.setStrokeColor(context.getResources().getColor(R.color.mainColor));
            viewholder.cornerNone.setStrokeColor(context.getResources().getColor(R.color.mainColor));
        } else {

            viewholder.cornerNone.setStrokeColor(0);
            if (Config.isDark) {
                viewholder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewholder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            }

            viewholder.cornerItem.setStrokeColor(0);


        }

        if (line) {
            viewholder.lineView.setVisibility(View.VISIBLE);
        } else {
            viewholder.lineView.setVisibility(View.GONE);
        }


        // While a subscription is active, neither badge's visibility is changed on this bind.
        if(!Constants.isSubactive)
        {
            if (pro) {
                viewholder.proImage.setVisibility(View.VISIBLE);
            } else {
                viewholder.proImage.setVisibility(View.GONE);
            }

            if (ad) {
                viewholder.adImage.setVisibility(View.VISIBLE);
            } else {
                viewholder.adImage.setVisibility(View.GONE);
            }

        }

        // URLs are imageHostUrl + "/" + name. For example, image "a1" gives host/a1.png when
        // keepRatio is set and host/a1 otherwise. Glide shows the loading drawable as a thumbnail,
        // and the launcher icon when the model is null.
        if (openMode.equalsIgnoreCase(Constants.OPEN_RATIO)) { //for ratio
            if (keepRatio) {
                Glide.with(context).load(CalraVik.imageHostUrl + "/" + image + ".png").apply(new RequestOptions().fallback(R.mipmap.ic_launcher)).thumbnail(Glide.with(context).load(R.drawable.iv_loading)).into(viewholder.itemImage);
                viewholder.optionItem.setVisibility(View.VISIBLE);
                viewholder.cornerNone.setVisibility(View.GONE);
                viewholder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            else {
                Glide.with(context).load(CalraVik.imageHostUrl + "/" + image).apply(new RequestOptions().fallback(R.mipmap.ic_launcher)).thumbnail(Glide.with(context).load(R.drawable.iv_loading)).into(viewholder.itemImage);
                viewholder.optionItem.setVisibility(View.VISIBLE);
                viewholder.cornerNone.setVisibility(View.GONE);
                viewholder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else if (openMode.equalsIgnoreCase(Constants.OPEN_COLLAGE)) //for collage
        {
            if (keepRatio) {
                Glide.with(context).load(CalraVik.imageHostUrl + "/" + image + ".png").apply(new RequestOptions().fallback(R.mipmap.ic_launcher)).thumbnail(Glide.with(context).load(R.drawable.iv_loading)).into(viewholder.itemImage);
                viewholder.optionItem.setVisibility(View.VISIBLE);
                viewholder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            else if (position==0)
            {
                viewholder.optionItem.setVisibility(View.GONE);
            }
            else {
                // Other collage tiles load the thumb name with ".png". Unlike the ratio and mosaic
                // branches, the collage branches leave cornerNone's visibility as it is.
                Glide.with(context).load(CalraVik.imageHostUrl + "/" + thumb + ".png").apply(new RequestOptions().fallback(R.mipmap.ic_launcher)).thumbnail(Glide.with(context).load(R.drawable.iv_loading)).into(viewholder.itemImage);
                viewholder.optionItem.setVisibility(View.VISIBLE);
                viewholder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }
        } else if (openMode.equalsIgnoreCase(Constants.OPEN_MOSAIC)) //for mosaic
        {
            // Mosaic always loads the bare image name, whatever keepRatio is, and sets a left and
            // right margin of 10 on the option item.
            Glide.with(context).load(CalraVik.imageHostUrl + "/" + image).apply(new RequestOptions().fallback(R.mipmap.ic_launcher)).thumbnail(Glide.with(context).load(R.drawable.iv_loading)).into(viewholder.itemImage);
            viewholder.titleView.setVisibility(View.VISIBLE);
            viewholder.optionItem.setVisibility(View.VISIBLE);
            viewholder.cornerNone.setVisibility(View.GONE);
            viewholder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Config.setMargins(viewholder.optionItem, 10, 0, 10, 0);
        }
    }


    @Override
    public int getItemCount() {
        // One tile per details entry; with an empty list, nothing is bound.
        return datum.getDetails().size();
    }
}
