/*
 * Binds the rows of a RecyclerView list of effect choices from the item list in a Datum. The
 * constructor's viewType fixes, once, whether rows use the item_item layout with FilterViewHolder
 * or the item_list layout with ListItemViewHolder. At each bind, the OPEN extra of the host
 * Activity's intent picks a mode. The mode decides which item field and file suffix form the image
 * URL, and how the fixed leading positions are drawn. The shared selectedIndex field marks the
 * highlighted row: binding reads it, while selectDefault and clearSelection write it and then call
 * d().
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import listeners.ItemActionListener;
import listeners.SelectionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each instance keeps a single layout choice for its whole life, because viewType is final and g,
 * f, a and selectDefault all switch on that same field.
 */
public final class EffectAdapter extends androidx.recyclerview.widget.f0_2 {
    /**
     * A value of 0 gives the FilterViewHolder and item_item layout, and any other value gives the
     * ListItemViewHolder and item_list layout. Because g and f test this same final field, the
     * cast in f always matches the holder class that g built.
     */
    public final int viewType;
    public final Context context;
    /**
     * The only source of row content. Adapter position N reads data.getDetails().get(N) directly,
     * so the fixed leading cells (the placeholder, picker or none icons) still use up real entries
     * of the list for their title and flags.
     */
    public final Datum data;
    /**
     * Set again on every bind from the _10sdp dimension and cast to int, which drops the fraction,
     * so 26.8 pixels becomes 26. It is kept as a field only so that the mode branches below can
     * share the value after it is read.
     */
    public int paddingSmall;
    /**
     * Set on every bind from the _7sdp dimension. Several modes use it both as image padding and
     * as margins passed to Config.setMargins.
     */
    public int paddingMedium;
    public final SelectionListener selectionListener;
    public final ItemActionListener actionListener;
    /**
     * The drawable resource shown in noneImage for position 0 in most modes. The
     * mosaic-with-thumbs, ratio-position-1 and none-icon cases show other drawables instead.
     */
    public final int placeholderRes;
    /**
     * Changes per mode: which item field supplies the URL (thumb or image), which suffix is
     * appended (.png or .webp), and in some modes whether the per-position layout and the adjust
     * marker run at all.
     */
    public final boolean useThumbs;
    /**
     * Overwritten at the start of every bind from the intent, so a change to the Activity's intent
     * takes effect on the next bind. Nothing in this class relies on an earlier value.
     */
    public String openMode;
    /**
     * The position drawn with the mainColor highlight. It starts at 1, so before any call the
     * second row shows as selected, and position 0 (the none cell in most modes) does not.
     */
    public int selectedIndex = 1;


    /**
     * Only stores its arguments. Nothing is loaded or read from the intent until rows are bound,
     * so context must already be an Activity by the time f runs.
     */
    public EffectAdapter(Context context,
                         Datum data,
                         int placeholderRes,
                         boolean useThumbs,
                         SelectionListener selectionListener,
                         ItemActionListener actionListener, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.data = data;
        this.placeholderRes = placeholderRes;
        this.useThumbs = useThumbs;
        this.selectionListener = selectionListener;
        this.actionListener = actionListener;
    }

    /**
     * The viewType parameter hides the field of the same name and is ignored here, because the
     * switch reads this.viewType. Inflating with attachToRoot false takes layout params from
     * parent without adding the view, and each holder is given this adapter.
     */
    @Override
    public final androidx.recyclerview.widget.e1_2 g(RecyclerView parent, int viewType) {
        switch (this.viewType) {
            case 0:
                return new FilterViewHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item, parent, false));
            default:
                return new ListItemViewHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void f(androidx.recyclerview.widget.e1_2 holder, int position) {
        switch (viewType) {
            case 0:
                // Safe to cast because viewType 0 always makes g build a FilterViewHolder.
                FilterViewHolder filterHolder = (FilterViewHolder) holder;
                // The intent must carry the OPEN extra. A null result makes the first
                // equalsIgnoreCase below throw a NullPointerException, and a value that matches no
                // mode leaves only the shared settings applied.
                openMode = ((Activity) context).getIntent().getStringExtra(Constants.OPEN);
                // thumb, image and title are read separately from the same entry. position must be
                // below data.getDetails().size(), which a() reports as the row count.
                String url = (data.getDetails().get(position).getThumb());
                String image = (data.getDetails().get(position).getImage());
                String title = (data.getDetails().get(position).getTitle());
                // These three are Boolean objects. Their later use in if conditions unboxes them,
                // so a null line, pro or ad field throws a NullPointerException at that test.
                Boolean line = (data.getDetails().get(position).getLine());
                Boolean pro = (data.getDetails().get(position).getPro());
                Boolean ad = (data.getDetails().get(position).getAd());
                filterHolder.titleText.setText(title);
                paddingSmall = (int) context.getResources().getDimension(R.dimen._10sdp);
                paddingMedium = (int) context.getResources().getDimension(R.dimen._7sdp);

                // The highlight colours title, itemCorner stroke and noneCorner stroke together,
                // so the ring shows whichever container a later branch makes visible. Other rows
                // get a stroke colour of 0, which is fully transparent, and a title colour that
                // follows Config.isDark.
                if (selectedIndex == position) {
                    filterHolder.titleText.setTextColor(context.getResources().getColor(R.color.mainColor));
                    filterHolder.itemCorner.setStrokeColor(context.getResources().getColor(R.color.mainColor));
                    filterHolder.noneCorner.setStrokeColor(context.getResources().getColor(R.color.mainColor));
                } else {
                    filterHolder.noneCorner.setStrokeColor(0);
                    if (Config.isDark) {
                        filterHolder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        filterHolder.titleText.setTextColor(context.getResources().getColor(R.color.black));
                    }
                    filterHolder.itemCorner.setStrokeColor(0);
                }

                // Shows the divider only for items whose line flag is true. Both outcomes set
                // visibility, so a reused holder never keeps a divider from an earlier row.
                if (line) {
                    filterHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    filterHolder.lineView.setVisibility(View.GONE);
                }

                // The badges are updated only when Constants.isSubactive is false. When it is
                // true, proImage and adImage keep the visibility they had from the layout or an
                // earlier binding.
                if (!Constants.isSubactive) {
                    if (pro) {
                        filterHolder.proImage.setVisibility(View.VISIBLE);
                    } else {
                        filterHolder.proImage.setVisibility(View.GONE);

                    }
                    if (ad) {
                        filterHolder.adImage.setVisibility(View.VISIBLE);
                    } else {
                        filterHolder.adImage.setVisibility(View.GONE);
                    }
                }

                // This filter block stands alone rather than heading the else-if chain below, so
                // after it finishes the chain still compares openMode against the other modes.
                if (openMode.equalsIgnoreCase(Constants.OPEN_FILTER)) {
                    // With thumbs, the thumb field is loaded and adjustImage marks the selected
                    // row. Without them, the image field is loaded and adjustImage visibility is
                    // not touched. No suffix is added in either case.
                    if (useThumbs) {
                        if (selectedIndex == position) {
                            filterHolder.adjustImage.setVisibility(View.VISIBLE);
                        } else {
                            filterHolder.adjustImage.setVisibility(View.GONE);
                        }
                        // The URL joins host, a slash and the field unchanged: a thumb of
                        // "a/b.jpg" gives imageHostUrl + "/a/b.jpg". Glide shows iv_loading while
                        // the request runs and ic_launcher if the model is null.
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + url)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);

                    } else {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                    }
                    // Position 0 shows the none container with placeholderRes and returns early,
                    // skipping the whole chain below. Every later row shows itemLayout and hides
                    // the none container and loneView.
                    if (position == 0) {
                        filterHolder.noneCorner.setVisibility(View.VISIBLE);
                        filterHolder.loneView.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.GONE);
                        filterHolder.noneImage.setImageResource(placeholderRes);
                        return;
                    }
                    filterHolder.itemLayout.setVisibility(View.VISIBLE);
                    filterHolder.noneCorner.setVisibility(View.GONE);
                    filterHolder.loneView.setVisibility(View.GONE);
                }


                if (openMode.equalsIgnoreCase(Constants.OPEN_BLUR)) {
                    // Both branches load the same image URL. The only difference is that
                    // adjustImage follows selectedIndex only when thumbs are off.
                    if (useThumbs) {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);

                    } else {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        if (selectedIndex == position) {
                            filterHolder.adjustImage.setVisibility(View.VISIBLE);
                        } else {
                            filterHolder.adjustImage.setVisibility(View.GONE);
                        }

                    }
                    // Position 0 swaps itemLayout for the none container and loneView. Every other
                    // position does the reverse, so a reused holder always ends in one of two
                    // consistent states.
                    if (position == 0) {
                        filterHolder.noneCorner.setVisibility(View.VISIBLE);
                        filterHolder.loneView.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.GONE);
                        filterHolder.noneImage.setImageResource(placeholderRes);

                    } else {
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);

                    }
                } else if (openMode.equalsIgnoreCase(Constants.OPEN_BG)) {
                    // The thumb field is used with a fixed suffix: ".png" with thumbs and ".webp"
                    // without. A thumb of "bg1" gives imageHostUrl + "/bg1.png" or imageHostUrl +
                    // "/bg1.webp".
                    if (useThumbs) {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + url + ".png")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                    } else {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + url + ".webp")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                    }
                    if (position == 0) {
                        filterHolder.noneCorner.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.VISIBLE);
                        filterHolder.noneImage.setImageResource(placeholderRes);
                    } else {
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);

                    }
                } else if (openMode.equalsIgnoreCase(Constants.OPEN_MOSAIC)) {
                    // With thumbs, the image field gets ".webp" appended, and positions 0, 1 and 2
                    // replace the loaded image with fixed icons in the none container, padded by
                    // paddingSmall on all sides.
                    if (useThumbs) {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image + ".webp")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        if (position == 0) {
                            filterHolder.itemLayout.setVisibility(View.GONE);
                            filterHolder.loneView.setVisibility(View.GONE);
                            filterHolder.noneCorner.setVisibility(View.VISIBLE);
                            filterHolder.noneImage.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
                            filterHolder.noneImage.setImageResource(R.drawable.ic_hue);
                        } else if (position == 1) {
                            filterHolder.itemLayout.setVisibility(View.GONE);
                            filterHolder.loneView.setVisibility(View.GONE);
                            filterHolder.noneCorner.setVisibility(View.VISIBLE);
                            filterHolder.noneImage.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
                            filterHolder.noneImage.setImageResource(R.drawable.ic_mosaic);
                        } else if (position == 2) {
                            filterHolder.itemLayout.setVisibility(View.GONE);
                            // Only position 2 shows loneView among the three icon cells, so it
                            // follows the third fixed cell rather than the first.
                            filterHolder.loneView.setVisibility(View.VISIBLE);
                            filterHolder.noneCorner.setVisibility(View.VISIBLE);
                            filterHolder.noneImage.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
                            filterHolder.noneImage.setImageResource(R.drawable.ic_sketch);
                        } else {
                            // Rows from position 3 on show the downloaded image, cropped to fill,
                            // with itemLayout given the values 8, 0, 8, 0 through
                            // Config.setMargins.
                            filterHolder.itemLayout.setVisibility(View.VISIBLE);
                            filterHolder.noneCorner.setVisibility(View.GONE);
                            filterHolder.loneView.setVisibility(View.GONE);
                            filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Config.setMargins(filterHolder.itemLayout, 8, 0, 8, 0);
                        }
                    } else {
                        // Without thumbs no position is special-cased, so position 0 also shows a
                        // downloaded image, and loneView visibility is left as before.
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        filterHolder.titleText.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Config.setMargins(filterHolder.itemLayout, 10, 0, 10, 0);

                    }

                } else if (openMode.equalsIgnoreCase(Constants.OPEN_MIRROR)) {
                    if (useThumbs) {
                        // With thumbs every row, position 0 included, shows the item's image.
                        // Without them, the thumb field with ".png" is loaded and position 0
                        // becomes the placeholder cell.
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        Config.setMargins(filterHolder.itemLayout, 8, 0, 8, 0);
                    } else {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + url + ".png")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        if (position == 0) {
                            filterHolder.itemLayout.setVisibility(View.GONE);
                            filterHolder.noneCorner.setVisibility(View.VISIBLE);
                            filterHolder.loneView.setVisibility(View.VISIBLE);
                            filterHolder.noneImage.setImageResource(placeholderRes);
                        } else {
                            filterHolder.itemLayout.setVisibility(View.VISIBLE);
                            filterHolder.noneCorner.setVisibility(View.GONE);
                            filterHolder.loneView.setVisibility(View.GONE);
                            // itemCorner gets a fill colour and itemImage gets a tint from the
                            // same itemColor or itemColorDark resource. The background behind the
                            // image is set to the opposite of the tint in dark and light themes.
                            if (Config.isDark) {
                                filterHolder.itemCorner.fillColor = context.getResources().getColor(R.color.itemColorDark);
                                filterHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.itemColorDark));
                                filterHolder.itemImage.setBackgroundColor(context.getResources().getColor(R.color.white));
                            } else {
                                filterHolder.itemCorner.fillColor = context.getResources().getColor(R.color.itemColor);
                                filterHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.itemColor));
                                filterHolder.itemImage.setBackgroundColor(context.getResources().getColor(R.color.black));
                            }
                            // paddingMedium, a pixel count, is passed to Config.setMargins as all
                            // four margins of itemImage.
                            Config.setMargins(filterHolder.itemImage, paddingMedium, paddingMedium, paddingMedium, paddingMedium);
                        }
                    }

                } else if (openMode.equalsIgnoreCase(Constants.OPEN_PIX)) {
                    // Here, as in the sketch, drip and neon modes, host and field are joined with
                    // no slash, so a field of "/p/1.png" gives imageHostUrl + "/p/1.png". The
                    // stored value must supply any separator itself.
                    Glide.with(context).load(CalraVik.imageHostUrl + image)
                            .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                            .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                            .into(filterHolder.itemImage);
                    if (position == 0) {
                        filterHolder.itemLayout.setVisibility(View.GONE);
                        filterHolder.noneCorner.setVisibility(View.VISIBLE);
                        filterHolder.loneView.setVisibility(View.VISIBLE);
                        filterHolder.noneImage.setImageResource(placeholderRes);
                    } else {
                        // The title set from the item earlier is replaced by a label built from
                        // the position, so position 3 reads "PX3". Position 0 keeps the item
                        // title.
                        filterHolder.titleText.setText("PX" + position);
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);
                        if (Config.isDark) {
                            filterHolder.itemCorner.fillColor = context.getResources().getColor(R.color.itemColorDark);
                            filterHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.itemColorDark));
                            filterHolder.itemImage.setBackgroundColor(context.getResources().getColor(R.color.white));
                        } else {
                            filterHolder.itemCorner.fillColor = context.getResources().getColor(R.color.itemColor);
                            filterHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.itemColor));
                            filterHolder.itemImage.setBackgroundColor(context.getResources().getColor(R.color.black));

                        }
                        Config.setMargins(filterHolder.itemLayout, 2, 0, 2, 0);
                        Config.setMargins(filterHolder.itemImage, paddingMedium, paddingMedium, paddingMedium, paddingMedium);

                    }
                } else if (openMode.equalsIgnoreCase(Constants.OPEN_PATTERN)) {
                    // Both branches load image + ".png". Only the non-thumb branch sets the adjust
                    // marker, the position 0 placeholder and the outlined layout for the other
                    // rows.
                    if (useThumbs) {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image + ".png")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                    } else {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image + ".png")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        if (selectedIndex == position) {
                            filterHolder.adjustImage.setVisibility(View.VISIBLE);
                        } else {
                            filterHolder.adjustImage.setVisibility(View.GONE);
                        }
                        if (position == 0) {
                            filterHolder.loneView.setVisibility(View.VISIBLE);
                            filterHolder.noneCorner.setVisibility(View.VISIBLE);
                            filterHolder.itemLayout.setVisibility(View.GONE);
                            filterHolder.noneImage.setImageResource(placeholderRes);
                        } else {
                            filterHolder.noneCorner.setVisibility(View.GONE);
                            filterHolder.loneView.setVisibility(View.GONE);
                            filterHolder.itemLayout.setVisibility(View.VISIBLE);
                            // The remaining rows also show circleImage, and both images get 5 raw
                            // pixels of padding, which is not scaled by screen density, unlike
                            // paddingSmall and paddingMedium.
                            filterHolder.circleImage.setVisibility(View.VISIBLE);
                            filterHolder.itemImage.setPadding(5, 5, 5, 5);
                            filterHolder.circleImage.setPadding(5, 5, 5, 5);
                            filterHolder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // The tint covers the whole pattern image in a single colour: white in
                            // the dark theme and black otherwise.
                            if (Config.isDark) {
                                filterHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.white));
                            } else {
                                filterHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.black));


                            }
                        }
                    }
                } else if (openMode.equalsIgnoreCase(Constants.OPEN_RATIO)) {
                    // Every row shows its title, the blur (0) and photo (1) cells too.
                    filterHolder.titleText.setVisibility(View.VISIBLE);
                    // Ratio mode has four fixed leading cells. 0 is the placeholder, 1 is the
                    // iv_picker icon with loneView, and 2 and 3 load fixed host paths. Only rows
                    // from 4 on use the item's image with ".png" appended.
                    if (position == 0) {
                        filterHolder.itemLayout.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);
                        filterHolder.noneCorner.setVisibility(View.VISIBLE);
                        filterHolder.noneImage.setImageResource(placeholderRes);
                    } else if (position == 1) {
                        filterHolder.itemLayout.setVisibility(View.GONE);
                        filterHolder.noneCorner.setVisibility(View.VISIBLE);
                        filterHolder.noneImage.setImageResource(R.drawable.iv_picker);
                        filterHolder.loneView.setVisibility(View.VISIBLE);
                    } else if (position == 2) {
                        // This URL comes from a fixed path rather than the item at this position,
                        // so that entry only supplies the title and flags.
                        Glide.with(context).load(CalraVik.imageHostUrl + "/QdDDf1CB/color.png")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        filterHolder.titleText.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);
                        filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Config.setMargins(filterHolder.itemLayout, 10, 0, 10, 0);
                    } else if (position == 3) {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/5NL15n4d/degrade.png")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        filterHolder.titleText.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);
                        filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Config.setMargins(filterHolder.itemLayout, 10, 0, 10, 0);
                    } else {
                        // Rows from position 4 on follow the same layout as cells 2 and 3, so the
                        // whole row strip shares one look apart from the first two none-style
                        // cells.
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image + ".png")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        filterHolder.titleText.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);
                        filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Config.setMargins(filterHolder.itemLayout, 10, 0, 10, 0);
                    }

                } else if (openMode.equalsIgnoreCase(Constants.OPEN_SKETCH)) {
                    // The image loads even for position 0, where itemLayout is hidden, so the
                    // request still runs for that row.
                    Glide.with(context).load(CalraVik.imageHostUrl + image)
                            .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                            .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                            .into(filterHolder.itemImage);

                    if (position == 0) {
                        filterHolder.itemLayout.setVisibility(View.GONE);
                        filterHolder.noneCorner.setVisibility(View.VISIBLE);
                        filterHolder.loneView.setVisibility(View.VISIBLE);
                        // Only the none container gets corner radius 5 here. Other modes leave its
                        // radius as the layout or an earlier binding set it.
                        filterHolder.noneCorner.setCornerRadius(5);
                        filterHolder.noneImage.setImageResource(placeholderRes);
                    } else {
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.loneView.setVisibility(View.GONE);
                        // itemCorner is given new LinearLayout params, a square whose sides equal
                        // the _45sdp dimension, and radius 8. The params type assumes its parent
                        // lays out as a LinearLayout.
                        filterHolder.itemCorner.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._45sdp), (int) context.getResources().getDimension(R.dimen._45sdp)));
                        filterHolder.itemCorner.setCornerRadius(8);
                        filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Config.setMargins(filterHolder.itemLayout, 15, 0, 15, 0);
                    }
                } else if (openMode.equalsIgnoreCase(Constants.OPEN_COLLAGE)) {
                    if (useThumbs) {
                        // Collage rows have no position-0 special case. Every row shows its own
                        // image and title, ".webp" is added only with thumbs, and the margin
                        // values differ (8 with thumbs, 10 without).
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image + ".webp")
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        filterHolder.titleText.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Config.setMargins(filterHolder.itemLayout, 8, 0, 8, 0);
                    } else {
                        Glide.with(context).load(CalraVik.imageHostUrl + "/" + image)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(filterHolder.itemImage);
                        filterHolder.titleText.setVisibility(View.VISIBLE);
                        filterHolder.itemLayout.setVisibility(View.VISIBLE);
                        filterHolder.noneCorner.setVisibility(View.GONE);
                        filterHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Config.setMargins(filterHolder.itemLayout, 10, 0, 10, 0);
                    }
                }
                break;
            default:
                // Safe to cast because any viewType other than 0 makes g build a
                // ListItemViewHolder. The shared steps below repeat the first branch using this
                // holder's views.
                ListItemViewHolder editorHolder = (ListItemViewHolder) holder;
                // Same precondition as the first branch: the OPEN extra must be present, or the
                // first mode test throws.
                openMode = ((Activity) context).getIntent().getStringExtra(Constants.OPEN);
                String url1 = (data.getDetails().get(position).getThumb());
                String image1 = (data.getDetails().get(position).getImage());
                String title1 = (data.getDetails().get(position).getTitle());
                Boolean line1 = (data.getDetails().get(position).getLine());
                Boolean pro1 = (data.getDetails().get(position).getPro());
                Boolean ad1 = (data.getDetails().get(position).getAd());
                editorHolder.titleText.setText(title1);
                paddingSmall = (int) context.getResources().getDimension(R.dimen._10sdp);
                paddingMedium = (int) context.getResources().getDimension(R.dimen._7sdp);

                if (selectedIndex == position) {
                    editorHolder.titleText.setTextColor(context.getResources().getColor(R.color.mainColor));
                    editorHolder.itemCorner.setStrokeColor(context.getResources().getColor(R.color.mainColor));
                    editorHolder.noneCorner.setStrokeColor(context.getResources().getColor(R.color.mainColor));
                } else {
                    editorHolder.noneCorner.setStrokeColor(0);
                    if (Config.isDark) {
                        editorHolder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        editorHolder.titleText.setTextColor(context.getResources().getColor(R.color.black));
                    }
                    editorHolder.itemCorner.setStrokeColor(0);
                }

                if (line1) {
                    editorHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    editorHolder.lineView.setVisibility(View.GONE);
                }

                if (!Constants.isSubactive) {
                    if (pro1) {
                        editorHolder.proImage.setVisibility(View.VISIBLE);
                    } else {
                        editorHolder.proImage.setVisibility(View.GONE);
                    }
                    if (ad1) {
                        editorHolder.adImage.setVisibility(View.VISIBLE);
                    } else {
                        editorHolder.adImage.setVisibility(View.GONE);
                    }
                }

                // Drip mode has two fixed cells, whatever the value of useThumbs: 0 is the
                // placeholder without loneView, and 1 is the iv_none icon with loneView. Items
                // from position 2 on show the downloaded image.
                if (openMode.equalsIgnoreCase(Constants.OPEN_DRIP)) {
                    if (useThumbs) {
                        Glide.with(context).load(CalraVik.imageHostUrl + image1)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(editorHolder.itemImage);
                        // With thumbs, titles are hidden on every drip row. The other branch shows
                        // them again, so a reused holder always gets one setting or the other.
                        editorHolder.titleText.setVisibility(View.GONE);
                        if (position == 0) {
                            editorHolder.itemLayout.setVisibility(View.GONE);
                            editorHolder.noneCorner.setVisibility(View.VISIBLE);
                            editorHolder.noneImage.setImageResource(placeholderRes);
                            editorHolder.loneView.setVisibility(View.GONE);
                        } else if (position == 1) {
                            editorHolder.itemLayout.setVisibility(View.GONE);
                            editorHolder.noneCorner.setVisibility(View.VISIBLE);
                            editorHolder.loneView.setVisibility(View.VISIBLE);
                            editorHolder.noneImage.setImageResource(R.drawable.iv_none);
                        } else {
                            editorHolder.itemLayout.setVisibility(View.VISIBLE);
                            editorHolder.noneCorner.setVisibility(View.GONE);
                            editorHolder.loneView.setVisibility(View.GONE);
                            // Thumbs give only top padding of paddingSmall, a theme tint and
                            // FIT_XY stretching. Without thumbs the rows get even paddingMedium,
                            // FIT_CENTER and no tint change.
                            editorHolder.itemImage.setPadding(0, paddingSmall, 0, 0);
                            if (Config.isDark) {
                                editorHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.white));
                            } else {
                                editorHolder.itemImage.setColorFilter(context.getResources().getColor(R.color.black));
                            }
                            editorHolder.itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    } else {
                        Glide.with(context).load(CalraVik.imageHostUrl + image1)
                                .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                                .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                                .into(editorHolder.itemImage);
                        editorHolder.titleText.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            editorHolder.itemLayout.setVisibility(View.GONE);
                            editorHolder.noneCorner.setVisibility(View.VISIBLE);
                            editorHolder.noneImage.setImageResource(placeholderRes);
                            editorHolder.loneView.setVisibility(View.GONE);
                        } else if (position == 1) {
                            editorHolder.itemLayout.setVisibility(View.GONE);
                            editorHolder.noneCorner.setVisibility(View.VISIBLE);
                            editorHolder.loneView.setVisibility(View.VISIBLE);
                            editorHolder.noneImage.setImageResource(R.drawable.iv_none);

                        } else {
                            editorHolder.itemLayout.setVisibility(View.VISIBLE);
                            editorHolder.noneCorner.setVisibility(View.GONE);
                            editorHolder.loneView.setVisibility(View.GONE);
                            editorHolder.itemImage.setPadding(paddingMedium, paddingMedium, paddingMedium, paddingMedium);
                            editorHolder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    }

                } else if (openMode.equalsIgnoreCase(Constants.OPEN_FRAME)) {
                    // Frame mode uses the image field with a slash and no suffix. Position 0
                    // becomes the placeholder cell and every later row shows itemLayout.
                    Glide.with(context).load(CalraVik.imageHostUrl + "/" + image1)
                            .apply(new RequestOptions().fallback(R.mipmap.ic_launcher))
                            .thumbnail(Glide.with(context).load(R.drawable.iv_loading))
                            .into(editorHolder.itemImage);
                    if (position == 0) {
                        editorHolder.noneCorner.setVisibility(View.VISIBLE);
                        editorHolder.loneView.setVisibility(View.VISIBLE);
                        editorHolder.itemLayout.setVisibility(View.GONE);
                        editorHolder.noneImage.setImageResource(placeholderRes);
                    } else {
                        editorHolder.itemLayout.setVisibility(View.VISIBLE);
                        editorHolder.noneCorner.setVisibility(View.GONE);
                        editorHolder.loneView.setVisibility(View.GONE);
                    }
                } else if (openMode.equalsIgnoreCase(Constants.OPEN_NEON)) {
                    // Neon rows load two layers. itemImage gets the image field with a transparent
                    // fallback and thumbnail. thumbImage gets the thumb field with the usual
                    // launcher fallback and loading thumbnail.
                    Glide.with(context).load(CalraVik.imageHostUrl + image1).apply(new RequestOptions().fallback(R.drawable.iv_transparent)).thumbnail(Glide.with(context).load(R.drawable.iv_transparent)).into(editorHolder.itemImage);
                    Glide.with(context).load(CalraVik.imageHostUrl + url1).apply(new RequestOptions().fallback(R.mipmap.ic_launcher)).thumbnail(Glide.with(context).load(R.drawable.iv_loading)).into(editorHolder.thumbImage);
                    // Positions 0 and 1 match drip's fixed cells: the placeholder without
                    // loneView, then iv_none with loneView.
                    if (position == 0) {
                        editorHolder.itemLayout.setVisibility(View.GONE);
                        editorHolder.noneCorner.setVisibility(View.VISIBLE);
                        editorHolder.loneView.setVisibility(View.GONE);
                        editorHolder.noneImage.setImageResource(placeholderRes);
                    } else if (position == 1) {
                        editorHolder.itemLayout.setVisibility(View.GONE);
                        editorHolder.noneCorner.setVisibility(View.VISIBLE);
                        editorHolder.loneView.setVisibility(View.VISIBLE);
                        editorHolder.noneImage.setImageResource(R.drawable.iv_none);
                    } else {
                        editorHolder.itemLayout.setVisibility(View.VISIBLE);
                        // Later rows make thumbImage visible, and both layers get the same
                        // paddingMedium and FIT_CENTER so they line up.
                        editorHolder.thumbImage.setVisibility(View.VISIBLE);
                        editorHolder.noneCorner.setVisibility(View.GONE);
                        editorHolder.loneView.setVisibility(View.GONE);
                        editorHolder.itemImage.setPadding(paddingMedium, paddingMedium, paddingMedium, paddingMedium);
                        editorHolder.thumbImage.setPadding(paddingMedium, paddingMedium, paddingMedium, paddingMedium);
                        // A colour filter of 0 is a fully transparent tint, which replaces any
                        // tint a reused holder carried with one that leaves the thumbnail's pixels
                        // unchanged.
                        editorHolder.thumbImage.setColorFilter(0);
                        editorHolder.itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        editorHolder.thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    }
                }
                break;
        }


    }

    @Override
    public final int a() {
        switch (viewType) {
            case 0:
                return data.getDetails().size();
            default:
                return data.getDetails().size();
        }
    }

    /**
     * Sets selectedIndex back to 1 and then tells selectionListener that index 1 was chosen, so
     * the listener reads the new value if it queries the adapter. d() is called only after both
     * steps. Both switch cases run the same steps.
     */
    public final void selectDefault() {
        switch (viewType) {
            case 0:
                selectedIndex = 1;
                selectionListener.onItemSelected(1);
                d();
                break;
            default:
                selectedIndex = 1;
                selectionListener.onItemSelected(1);
                d();
                break;
        }

    }


    /**
     * Sets selectedIndex to 0, so on the next bind position 0, the placeholder or none cell in
     * most modes, gets the highlight stroke. Unlike selectDefault, it does not notify
     * selectionListener.
     */
    public final void clearSelection() {
        selectedIndex = 0;
        d();
    }
}
