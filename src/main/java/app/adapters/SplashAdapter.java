/*
 * Builds a fixed, ordered catalogue of 85 labelled mask and frame asset pairs in six groups and
 * shows it in a RecyclerView, one row per entry. The constructor fills the shared static
 * splashItems list. onBindViewHolder reads an entry's label and group-end flag from that list but
 * loads the row image straight from the splash asset folder by position, so list index i and asset
 * number i+1 must stay aligned. The row at index selected is tinted mainColor, and the others are
 * white or black depending on Config.isDark. Rows flagged as ending a group show a divider line.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

import java.util.ArrayList;

import masks.MaskFramePair;
import utils.AssetUtils;

public final class SplashAdapter extends RecyclerView.Adapter {

    /**
     * Used for the asset loading in the constructor and for Glide loads and resource lookups in
     * bind; it is held for the adapter's lifetime.
     */
    public final Context context;
    public final SplashListener listener;

    /**
     * Per-instance list of asset base names that bind uses to build the image path. It starts
     * empty, so the loop in bind must fill it before the get(position) call.
     */
    public final ArrayList maskNames = new ArrayList();
    /**
     * The list is static, so all instances share it. Each constructor run refills it with the 85
     * entries, and getItemCount reports the whole list.
     */
    public static final ArrayList splashItems = new ArrayList();

    /**
     * Adapter position drawn as chosen. It starts at 0, so the first entry, AN-1, is tinted
     * mainColor until this field changes.
     */
    public int selected;

    /**
     * Clears the static list and then refills it in a fixed order; each add calls
     * AssetUtils.loadAsset twice, for 170 calls per construction. Because the list is shared,
     * building a second adapter replaces the entries a first adapter is showing with new
     * SourceInfo objects in the same order and with the same labels.
     */
    public SplashAdapter(Context context, SplashListener splashListener) {
        selected = 0;
        this.context = context;
        this.listener = splashListener;
        // Without this clear, every construction would append another 85 entries, and a second
        // adapter would report 170 items.
        splashItems.clear();
        
        // Group AN covers positions 0 to 14 and assets 1 to 15. Label AN-k uses mask_k and frame_k
        // at position k-1, which matches the path bind builds from maskNames. Its flag is false,
        // so no divider is drawn under this row.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_1.webp"), AssetUtils.loadAsset(context, "splash/frame_1.webp")), "AN-1", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_2.webp"), AssetUtils.loadAsset(context, "splash/frame_2.webp")), "AN-2", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_3.webp"), AssetUtils.loadAsset(context, "splash/frame_3.webp")), "AN-3", false));
        // Inserting an entry inside a group shifts every later position by one. Since bind pairs
        // position i with asset file i+1, labels and images then fall out of step unless the asset
        // files are renumbered too.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_4.webp"), AssetUtils.loadAsset(context, "splash/frame_4.webp")), "AN-4", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_5.webp"), AssetUtils.loadAsset(context, "splash/frame_5.webp")), "AN-5", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_6.webp"), AssetUtils.loadAsset(context, "splash/frame_6.webp")), "AN-6", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_7.webp"), AssetUtils.loadAsset(context, "splash/frame_7.webp")), "AN-7", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_8.webp"), AssetUtils.loadAsset(context, "splash/frame_8.webp")), "AN-8", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_9.webp"), AssetUtils.loadAsset(context, "splash/frame_9.webp")), "AN-9", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_10.webp"), AssetUtils.loadAsset(context, "splash/frame_10.webp")), "AN-10", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_11.webp"), AssetUtils.loadAsset(context, "splash/frame_11.webp")), "AN-11", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_12.webp"), AssetUtils.loadAsset(context, "splash/frame_12.webp")), "AN-12", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_13.webp"), AssetUtils.loadAsset(context, "splash/frame_13.webp")), "AN-13", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_14.webp"), AssetUtils.loadAsset(context, "splash/frame_14.webp")), "AN-14", false));
        // The true flag marks AN-15, at position 14, as the group's last row, so bind makes its
        // lineView visible as a divider before BC-1.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_15.webp"), AssetUtils.loadAsset(context, "splash/frame_15.webp")), "AN-15", true));
        
        // Group BC restarts the label numbering at 1 while the asset numbering continues: BC-k
        // uses asset 15+k, so BC-1 is mask_16 and frame_16 at position 15.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_16.webp"), AssetUtils.loadAsset(context, "splash/frame_16.webp")), "BC-1", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_17.webp"), AssetUtils.loadAsset(context, "splash/frame_17.webp")), "BC-2", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_18.webp"), AssetUtils.loadAsset(context, "splash/frame_18.webp")), "BC-3", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_19.webp"), AssetUtils.loadAsset(context, "splash/frame_19.webp")), "BC-4", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_20.webp"), AssetUtils.loadAsset(context, "splash/frame_20.webp")), "BC-5", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_21.webp"), AssetUtils.loadAsset(context, "splash/frame_21.webp")), "BC-6", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_22.webp"), AssetUtils.loadAsset(context, "splash/frame_22.webp")), "BC-7", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_23.webp"), AssetUtils.loadAsset(context, "splash/frame_23.webp")), "BC-8", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_24.webp"), AssetUtils.loadAsset(context, "splash/frame_24.webp")), "BC-9", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_25.webp"), AssetUtils.loadAsset(context, "splash/frame_25.webp")), "BC-10", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_26.webp"), AssetUtils.loadAsset(context, "splash/frame_26.webp")), "BC-11", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_27.webp"), AssetUtils.loadAsset(context, "splash/frame_27.webp")), "BC-12", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_28.webp"), AssetUtils.loadAsset(context, "splash/frame_28.webp")), "BC-13", false));
        // BC-14 uses asset 29 at position 28 and ends group BC, so bind shows a divider under it.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_29.webp"), AssetUtils.loadAsset(context, "splash/frame_29.webp")), "BC-14", true));
        
        // Group BL: BL-k uses asset 29+k, so BL-1 is asset 30 at position 29 and BL-15 is asset
        // 44.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_30.webp"), AssetUtils.loadAsset(context, "splash/frame_30.webp")), "BL-1", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_31.webp"), AssetUtils.loadAsset(context, "splash/frame_31.webp")), "BL-2", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_32.webp"), AssetUtils.loadAsset(context, "splash/frame_32.webp")), "BL-3", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_33.webp"), AssetUtils.loadAsset(context, "splash/frame_33.webp")), "BL-4", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_34.webp"), AssetUtils.loadAsset(context, "splash/frame_34.webp")), "BL-5", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_35.webp"), AssetUtils.loadAsset(context, "splash/frame_35.webp")), "BL-6", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_36.webp"), AssetUtils.loadAsset(context, "splash/frame_36.webp")), "BL-7", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_37.webp"), AssetUtils.loadAsset(context, "splash/frame_37.webp")), "BL-8", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_38.webp"), AssetUtils.loadAsset(context, "splash/frame_38.webp")), "BL-9", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_39.webp"), AssetUtils.loadAsset(context, "splash/frame_39.webp")), "BL-10", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_40.webp"), AssetUtils.loadAsset(context, "splash/frame_40.webp")), "BL-11", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_41.webp"), AssetUtils.loadAsset(context, "splash/frame_41.webp")), "BL-12", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_42.webp"), AssetUtils.loadAsset(context, "splash/frame_42.webp")), "BL-13", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_43.webp"), AssetUtils.loadAsset(context, "splash/frame_43.webp")), "BL-14", false));
        // BL-15, at position 43, closes group BL with a visible divider.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_44.webp"), AssetUtils.loadAsset(context, "splash/frame_44.webp")), "BL-15", true));
        
        // Group DR: DR-k uses asset 44+k, so DR-1 is asset 45 at position 44.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_45.webp"), AssetUtils.loadAsset(context, "splash/frame_45.webp")), "DR-1", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_46.webp"), AssetUtils.loadAsset(context, "splash/frame_46.webp")), "DR-2", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_47.webp"), AssetUtils.loadAsset(context, "splash/frame_47.webp")), "DR-3", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_48.webp"), AssetUtils.loadAsset(context, "splash/frame_48.webp")), "DR-4", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_49.webp"), AssetUtils.loadAsset(context, "splash/frame_49.webp")), "DR-5", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_50.webp"), AssetUtils.loadAsset(context, "splash/frame_50.webp")), "DR-6", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_51.webp"), AssetUtils.loadAsset(context, "splash/frame_51.webp")), "DR-7", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_52.webp"), AssetUtils.loadAsset(context, "splash/frame_52.webp")), "DR-8", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_53.webp"), AssetUtils.loadAsset(context, "splash/frame_53.webp")), "DR-9", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_54.webp"), AssetUtils.loadAsset(context, "splash/frame_54.webp")), "DR-10", false));
        // DR-11, asset 55 at position 54, is the last row of the shortest group, with 11 entries,
        // and carries the divider flag.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_55.webp"), AssetUtils.loadAsset(context, "splash/frame_55.webp")), "DR-11", true));
        
        // Group FO is the longest, with 18 entries: FO-k uses asset 55+k, so FO-1 is asset 56 at
        // position 55.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_56.webp"), AssetUtils.loadAsset(context, "splash/frame_56.webp")), "FO-1", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_57.webp"), AssetUtils.loadAsset(context, "splash/frame_57.webp")), "FO-2", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_58.webp"), AssetUtils.loadAsset(context, "splash/frame_58.webp")), "FO-3", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_59.webp"), AssetUtils.loadAsset(context, "splash/frame_59.webp")), "FO-4", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_60.webp"), AssetUtils.loadAsset(context, "splash/frame_60.webp")), "FO-5", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_61.webp"), AssetUtils.loadAsset(context, "splash/frame_61.webp")), "FO-6", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_62.webp"), AssetUtils.loadAsset(context, "splash/frame_62.webp")), "FO-7", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_63.webp"), AssetUtils.loadAsset(context, "splash/frame_63.webp")), "FO-8", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_64.webp"), AssetUtils.loadAsset(context, "splash/frame_64.webp")), "FO-9", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_65.webp"), AssetUtils.loadAsset(context, "splash/frame_65.webp")), "FO-10", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_66.webp"), AssetUtils.loadAsset(context, "splash/frame_66.webp")), "FO-11", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_67.webp"), AssetUtils.loadAsset(context, "splash/frame_67.webp")), "FO-12", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_68.webp"), AssetUtils.loadAsset(context, "splash/frame_68.webp")), "FO-13", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_69.webp"), AssetUtils.loadAsset(context, "splash/frame_69.webp")), "FO-14", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_70.webp"), AssetUtils.loadAsset(context, "splash/frame_70.webp")), "FO-15", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_71.webp"), AssetUtils.loadAsset(context, "splash/frame_71.webp")), "FO-16", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_72.webp"), AssetUtils.loadAsset(context, "splash/frame_72.webp")), "FO-17", false));
        // FO-18, asset 73 at position 72, ends group FO and shows the divider.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_73.webp"), AssetUtils.loadAsset(context, "splash/frame_73.webp")), "FO-18", true));
        
        // Group GT: GT-k uses asset 73+k, so GT-1 is asset 74 at position 73.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_74.webp"), AssetUtils.loadAsset(context, "splash/frame_74.webp")), "GT-1", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_75.webp"), AssetUtils.loadAsset(context, "splash/frame_75.webp")), "GT-2", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_76.webp"), AssetUtils.loadAsset(context, "splash/frame_76.webp")), "GT-3", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_77.webp"), AssetUtils.loadAsset(context, "splash/frame_77.webp")), "GT-4", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_78.webp"), AssetUtils.loadAsset(context, "splash/frame_78.webp")), "GT-5", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_79.webp"), AssetUtils.loadAsset(context, "splash/frame_79.webp")), "GT-6", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_80.webp"), AssetUtils.loadAsset(context, "splash/frame_80.webp")), "GT-7", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_81.webp"), AssetUtils.loadAsset(context, "splash/frame_81.webp")), "GT-8", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_82.webp"), AssetUtils.loadAsset(context, "splash/frame_82.webp")), "GT-9", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_83.webp"), AssetUtils.loadAsset(context, "splash/frame_83.webp")), "GT-10", false));
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_84.webp"), AssetUtils.loadAsset(context, "splash/frame_84.webp")), "GT-11", false));
        // GT-12 is the final entry, asset 85 at position 84. Its flag is false, so no divider
        // follows the list's last row. An entry added after it also needs a matching asset file
        // and a maskNames range past 85, because the loop in bind only names mask_1 to mask_85.
        splashItems.add(new SourceInfo(new MaskFramePair(AssetUtils.loadAsset(context, "splash/mask_85.webp"), AssetUtils.loadAsset(context, "splash/frame_85.webp")), "GT-12", false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the item_list layout and a SquareViewHolder, whose imageView, titleView
        // and lineView fields bind fills. viewType is not consulted, because all entries share one
        // layout.
        return new SquareViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    /**
     * Sets the image, label, tint, divider and padding of one row from its position. The look
     * depends on selected and Config.isDark at the moment of binding, so a change to either shows
     * only in rows bound afterwards.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // mask_1..mask_85 are appended on every bind, so index i always maps to mask_(i+1)
        for (int i=1; i<=85; i++)
            maskNames.add("mask_" + i);

        String pathMask = "file:///android_asset/splash/" + maskNames.get(position) + ".webp";
        // fitCenter scales the mask to fit inside the ImageView without cropping and keeps its
        // aspect ratio.
        Glide.with(context).load(pathMask).fitCenter().into(((SquareViewHolder) holder).imageView);
        // The label comes from the static list at the same position; for example, position 15
        // shows BC-1.
        String title = ((SourceInfo) splashItems.get(position)).label;
        ((SquareViewHolder) holder).titleView.setText(title);

        // setColorFilter with a plain color tints the image's visible pixels with that color, so
        // the selected row shows the mask's shape in mainColor, matching its title.
        if (selected == position) {
            ((SquareViewHolder) holder).imageView.setColorFilter(context.getResources().getColor(R.color.mainColor));
            ((SquareViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.mainColor));
        } else {
            // Unselected rows use white in dark mode and black otherwise. Every branch sets both
            // views, because a recycled holder keeps the tint from the position it showed before.
            if (Config.isDark) {
                ((SquareViewHolder) holder).imageView.setColorFilter(context.getResources().getColor(R.color.white));
                ((SquareViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                ((SquareViewHolder) holder).imageView.setColorFilter(context.getResources().getColor(R.color.black));
                ((SquareViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        // Both branches set lineView visibility because a recycled holder may come from a
        // group-ending row; without the GONE branch, its divider would reappear under unrelated
        // rows.
        boolean endsGroup = ((SourceInfo) splashItems.get(position)).endsGroup;
        if (endsGroup)
            ((SquareViewHolder) holder).lineView.setVisibility(View.VISIBLE);
        else
            ((SquareViewHolder) holder).lineView.setVisibility(View.GONE);

        // getDimension returns pixels as a float, and the cast truncates; for example, 21.5
        // becomes 21. The same value pads all four sides of the image.
        int padding = (int) context.getResources().getDimension(R.dimen._8sdp);
        ((SquareViewHolder) holder).imageView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the result is 85 after any construction and is the same for
        // every adapter instance.
        return splashItems.size();
    }

}
