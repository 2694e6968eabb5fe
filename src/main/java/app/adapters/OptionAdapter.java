/*
 * One adapter class drives four lists, and the constructor used picks which. Type 0 shows seven
 * fixed HSL swatches, type 1 a locale list of OptionTool names and flags, type 2 a tool list with
 * a highlighted choice, and type 3 images described by a Datum's details. The final type field
 * decides how the untyped items and data fields are cast in a(), f() and g(), so each field must
 * hold what that type's constructor stored. Click listeners such as HslClickListener write
 * selectedIndex, and f() reads it to style the selected row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.tools.OptionTool;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;


public final class OptionAdapter extends androidx.recyclerview.widget.f0_2 {

    public final Context context;
    /**
     * Holds a List<OptionTool> for types 1 and 2, an ArrayList<HslItem> for type 0, and an
     * OnIndexSelectedListener for type 3.
     */
    public Object items;
    /**
     * Holds a ChoiceListener for type 2, an HslListener for type 0, a Datum for type 3, and null
     * for type 1.
     */
    public Object data;
    /**
     * The starting value differs by type. 0 marks the first row for types 0 and 2. For type 3, 90
     * highlights no row until it changes, unless details has more than 90 entries. Type 1 never
     * reads it.
     */
    public int selectedIndex;
    public final int type;

    public OptionAdapter(Context context, List<OptionTool> items, ChoiceListener data) {
        this.type = 2;
        this.items = new ArrayList<OptionTool>();
        this.selectedIndex = 0;
        this.context = context;
        // The caller's list is kept by reference, replacing the empty ArrayList made just above,
        // so later changes to it show in a() and f(); a null list makes a() throw
        // NullPointerException.
        this.items = items;
        this.data = data;
    }

    public OptionAdapter(Context context, List<OptionTool> items) {
        this.type = 1;
        this.items = new ArrayList<OptionTool>();
        this.selectedIndex = 100;
        this.items = items;
        this.context = context;
    }

    /**
     * For this type the row count comes from data's details, and the OnIndexSelectedListener is
     * kept in items.
     */
    public OptionAdapter(Context context, Datum data, OnIndexSelectedListener items) {
        this.type = 3;
        this.selectedIndex = 90;
        this.context = context;
        this.data = data;
        this.items = items;
    }

    /**
     * HslClickListener's index-to-channel mapping assumes the order of the seven swatches added
     * below.
     */
    public OptionAdapter(Context context, HslListener data) {
        this.type = 0;
        this.items = new ArrayList<HslItem>();
        this.selectedIndex = 0;
        this.context = context;
        this.data = data;

        ((ArrayList<HslItem>) items).add(new HslItem(R.drawable.hsl_red));
        ((ArrayList<HslItem>) items).add(new HslItem(R.drawable.hsl_magenta));
        ((ArrayList<HslItem>) items).add(new HslItem(R.drawable.hsl_yellow));
        ((ArrayList<HslItem>) items).add(new HslItem(R.drawable.hsl_white));
        ((ArrayList<HslItem>) items).add(new HslItem(R.drawable.hsl_green));
        ((ArrayList<HslItem>) items).add(new HslItem(R.drawable.hsl_cyan));
        ((ArrayList<HslItem>) items).add(new HslItem(R.drawable.hsl_blue));
    }

    /**
     * Returns the row count for the current type; an unknown type yields 0 rows.
     */
    @Override
    public final int a() {
        switch (type) {
            case 0:
                return ((List<HslItem>) items).size();
            case 1:
                return ((List<OptionTool>) items).size();
            case 2:
                return ((List<OptionTool>) items).size();
            case 3:
                return ((Datum) data).getDetails().size();
        }
        return 0;
    }

    @Override
    public final void f(androidx.recyclerview.widget.e1_2 holder1, int position) {
        switch (type) {
            case 0:
                HslViewHolder holder = (HslViewHolder) holder1;
                holder.imageView.setBackgroundResource(((List<HslItem>) items).get(position).drawableRes);

                // Only the row equal to selectedIndex gets the hsl_selected overlay; every other
                // row clears it, so a holder bound earlier as selected loses the overlay.
                if (selectedIndex == position) {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.hsl_selected));
                } else {
                    holder.imageView.setImageDrawable(null);
                }
                break;
            case 1:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder1;
                OptionTool item = ((List<OptionTool>) items).get(position);
                languageViewHolder.flagName.setText(item.name);
                languageViewHolder.flagImage.setImageResource(item.image);

                if (Config.isDark) {
                    languageViewHolder.flagName.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    languageViewHolder.flagName.setTextColor(context.getResources().getColor(R.color.black));
                }
                break;
            case 2:
                ToolsViewHolder choiceViewHolder = (ToolsViewHolder) holder1;
                // The selected row's mainColor takes precedence over the dark or light theme
                // colors checked below.
                if (selectedIndex == position) {
                    choiceViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.mainColor));
                    choiceViewHolder.iconImage.setColorFilter(context.getResources().getColor(R.color.mainColor));
                } else if (com.calravik.app.constants.Config.isDark) {
                    choiceViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
                    choiceViewHolder.iconImage.setColorFilter(context.getResources().getColor(R.color.white));
                } else {
                    choiceViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
                    choiceViewHolder.iconImage.setColorFilter(context.getResources().getColor(R.color.black));
                }

                OptionTool tool = ((List<OptionTool>) items).get(position);
                choiceViewHolder.nameText.setText(tool.name);
                choiceViewHolder.iconImage.setImageResource(tool.image);
                break;
            case 3:
                SplashViewHolder splashViewHolder = (SplashViewHolder) holder1;

                // Each line looks up the same Details entry. getPro() and getAd() must not return
                // null, because their Boolean results are unboxed in the if tests below.
                String image = ((Details) ((Datum) data).getDetails().get(position)).getImage();
                Boolean isPro = ((Details) ((Datum) data).getDetails().get(position)).getPro();
                Boolean isAd = ((Details) ((Datum) data).getDetails().get(position)).getAd();

                // The image URL is CalraVik.imageHostUrl followed by the entry's image string,
                // with iv_loading loaded as the thumbnail and ic_launcher set as the fallback.
                Glide.with(context)
                        .load(CalraVik.imageHostUrl + image)
                        .apply(new RequestOptions()
                                .fallback(R.mipmap.ic_launcher))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.iv_loading))
                        .into(splashViewHolder.imageView);

                if (selectedIndex == position) {
                    splashViewHolder.layerView.setBackgroundColor(context.getResources().getColor(R.color.stickerColor));
                } else {
                    splashViewHolder.layerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
                // Pro and ad badges are only shown or hidden while Constants.isSubactive is false.
                if (!Constants.isSubactive) {
                    if (isPro) {
                        splashViewHolder.proView.setVisibility(View.VISIBLE);
                    } else {
                        splashViewHolder.proView.setVisibility(View.GONE);
                    }

                    if (isAd) {
                        splashViewHolder.adView.setVisibility(View.VISIBLE);
                    } else {
                        splashViewHolder.adView.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

    /**
     * Builds the holder from this.type, not from the type argument, so all rows of one adapter
     * share one layout; an unknown type returns null.
     */
    @Override
    public final androidx.recyclerview.widget.e1_2 g(RecyclerView parent, int type) {
        switch (this.type) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new HslViewHolder(this, inflater.inflate(R.layout.item_hsl, parent, false));
            case 1:
                View languageView =
                        LayoutInflater.from(context).inflate(R.layout.item_locale, parent, false);
                return new LanguageViewHolder(this, languageView);
            case 2:
                View choiceView =
                        LayoutInflater.from(context).inflate(R.layout.item_tools, parent, false);
                return new ToolsViewHolder(this, choiceView);
            case 3:
                View stickerView =
                        LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
                return new SplashViewHolder(this, stickerView);
        }
        return null;
    }

    /**
     * Marks the first row, tells the ChoiceListener in data about index 0, then calls d(). Only
     * the type 2 constructor stores a ChoiceListener in data; with any other type this cast fails.
     */
    public final void resetSelection() {
        selectedIndex = 0;
        ((ChoiceListener) data).onChoiceSelected(0);
        d();
    }
}
