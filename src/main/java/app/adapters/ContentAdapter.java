/*
 * Feeds one RecyclerView with one of five kinds of rows, chosen by mode: local files (0), folders
 * (1), GIF previews (2), pickable images (3), or images from CalraVik.imageHostUrl (any other
 * value). g builds the holder class for the mode, a counts the backing collection for it, and f
 * binds by testing the holder's class, so mode and the objects in items and data must agree or the
 * casts fail. Images load through Glide with a placeholder thumbnail and a fallback drawable.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f0_2;

import com.bumptech.glide.Glide;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.model.FolderItem;
import com.calravik.app.model.FolderListContent;
import com.calravik.app.model.ImageItem;
import com.calravik.app.model.ImageListContent;
import com.calravik.app.tools.HomeTools;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends f0_2 {

    /**
     * Fixed at construction, so every row of one adapter is the same kind.
     */
    public final int mode;
    public final Context context;
    /**
     * Holds the folder list in mode 1, the image list in mode 3 and the GifPickerCallback in mode
     * 2.
     */
    public final Object items;
    /**
     * Holds the file list in mode 0, which must be an ArrayList because a casts it so, the GIF
     * list in mode 2, and a Datum for other modes. In mode 1 it holds the PickerActivity that
     * FolderClickListener updates, or null to skip that update.
     */
    public final Object data;

    /**
     * Builds the fixed GIF menu in mode 2: four entries, each with a label, a preview URL and a
     * HomeTools value, shown in this order. The callback is kept in items.
     */
    public ContentAdapter(GifPickerCallback gifPickerCallback,Context context) {
        mode = 2;
        items = gifPickerCallback;
        this.context = context;
        data = new ArrayList<GifItem>();

        ((ArrayList<GifItem>) data).add(new GifItem(R.string.exposure,"https://media1.giphy.com/media/yYHDOFl3J3f0KCY3Qm/giphy.gif", HomeTools.EXPOSURE));
        ((ArrayList<GifItem>) data).add(new GifItem(R.string.blue,"https://media0.giphy.com/media/wYkLTLfAKKbMFVRoeA/giphy.gif", HomeTools.BLUR));
        ((ArrayList<GifItem>) data).add(new GifItem(R.string.overlay,"https://media3.giphy.com/media/IFWmy8VSpFCmj6b9l4/giphy.gif", HomeTools.OVERLAY));
        ((ArrayList<GifItem>) data).add(new GifItem(R.string.silhouette,"https://media1.giphy.com/media/qF5sUSaU25KlNuarRN/giphy.gif", HomeTools.SILHOUETTE));


    }

    /**
     * The parameter order here is data, then items, which is the reverse of the next constructor.
     */
    public ContentAdapter(Context context, Object data1, Object items1, int mode) {
        this.mode = mode;
        this.context = context;
        items = items1;
        data = data1;
    }


    /**
     * Java picks this overload over the previous one whenever the second argument's static type is
     * List, so that argument becomes items. With any other static type it lands in data instead.
     */
    public ContentAdapter(Context context, List items, Object data, int mode) {
        this.mode = mode;
        this.items =items;
        this.data = data;
        this.context = context;
    }

    @Override
    public final int a() {
        // Counts the collection that f indexes for this mode. For example, mode 1 with 12 folders
        // yields 12 rows, and f reads items.get(0) through items.get(11).
        switch (mode) {
            case 0:
                return ((ArrayList) data).size();
            case 1:
                return ((List) items).size();
            case 2:
                return ((List) data).size();
            case 3:
                return ((List) items).size();
            default:
                return ((Datum) data).getDetails().size();
        }

    }

    @Override
    public final void f(e1_2 holder, int i) {
        // This placeholder serves as the Glide thumbnail for the folder, GIF and image branches;
        // the picker branch uses image_show instead.
        Integer load = R.drawable.iv_loading;
        if (holder instanceof PickerViewHolder) {

            PickerViewHolder pickerViewHolder = (PickerViewHolder) holder;
            pickerViewHolder.mItem = ((ImageItem) ((List) items).get(i));
            final File file = new File(pickerViewHolder.mItem.path);
            // When the file no longer exists, a res-scheme Uri naming the image_show drawable id
            // is loaded instead, and that same drawable is the fallback and the thumbnail.
            final Uri mUri = file.exists() ? Uri.fromFile(file) : new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.image_show)).build();
            Glide.with(context).load(mUri).apply(new RequestOptions().fallback(R.drawable.image_show)).thumbnail(Glide.with(context).load(R.drawable.image_show)).into(pickerViewHolder.imageView);
            // Both branches set the stroke because holders are reused: a row that showed a
            // selected image must lose its highlight when rebound to an unselected one.
            if (ImageListContent.isImageSelected(pickerViewHolder.mItem.path)) {
                pickerViewHolder.cornerLayout.setStrokeColor(context.getColor(R.color.mainColor));
            } else {
                pickerViewHolder.cornerLayout.setStrokeColor(context.getColor(R.color.transparent));
            }
            // A new listener on each bind captures this row's item and index, so a reused holder
            // acts on its current item.
            pickerViewHolder.cornerLayout.setOnClickListener(new ImageSelectClickListener(this, pickerViewHolder.mItem, i, pickerViewHolder));
            return;
        }
        if (holder instanceof FolderViewHolder) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            File file2;
            Uri mUri2;
            folderViewHolder.mItem = ((FolderItem) ((List) items).get(i));
            String NAME = folderViewHolder.mItem.name;
            folderViewHolder.mNameView.setText(NAME);
            folderViewHolder.mSizeView.setText(folderViewHolder.mItem.getNumOfImages());
            // Only the row at FolderListContent.selectedFolderIndex shows the line.
            // FolderClickListener changes that index and calls e with the old and new positions.
            if (i == FolderListContent.selectedFolderIndex) {
                folderViewHolder.mLineView.setVisibility(View.VISIBLE);
            } else {
                folderViewHolder.mLineView.setVisibility(View.GONE);
            }
            file2 = new File(folderViewHolder.mItem.coverPath);
            // A missing cover file falls back to a res Uri for the loading drawable.
            mUri2 = file2.exists() ? Uri.fromFile(file2) : new Uri.Builder().scheme("res").path(
                    String.valueOf(R.drawable.iv_loading)).build();
            Glide.with(context).load(mUri2).apply(new RequestOptions().fallback(R.drawable.image_show)).thumbnail(Glide.with(context).load(load)).into(folderViewHolder.mCoverView);
            FolderClickListener folderClickListener = new FolderClickListener(this, folderViewHolder, i);
            folderViewHolder.mItemView.setOnClickListener(folderClickListener);
            return;
        }
        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            File file3;
            Uri mUri3;
            // Mode 0 loads the file as it is, with no existence check or fallback drawable.
            file3 = (File) ((List<File>) data).get(i);
            mUri3 = Uri.fromFile(file3);
            Glide.with(context).load(mUri3).into(fileViewHolder.imageView);
            return;
        }
        if (holder instanceof GifViewHolder) {
            GifViewHolder gifViewHolder = (GifViewHolder) holder;
            int RES = ((List<GifItem>) data).get(i).labelRes;
            gifViewHolder.textView.setText(RES);
            int ICON = R.mipmap.ic_launcher;
            String URL = ((List<GifItem>) data).get(i).url;
            Glide.with(context).load(URL).apply(new RequestOptions().fallback(ICON)).thumbnail(Glide.with(context).load(load)).into(gifViewHolder.imageView);
            return;
        }
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            Details info = (Details) ((Datum) data).getDetails().get(i);
            String name = info.getImage();

            // The name is appended directly with no separator added, so imageHostUrl must end
            // exactly where the name begins.
            String url = CalraVik.imageHostUrl + name;

            int ICON = R.mipmap.ic_launcher;

            Glide.with(context).load(url).apply(new RequestOptions().fallback(ICON)).thumbnail(Glide.with(context).load(load)).into(imageViewHolder.image);

            // Each bind forces the layer layout to full width and a height from _45sdp. The int
            // cast truncates that height to whole pixels, e.g. 126.9 becomes 126.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen._45sdp));
            imageViewHolder.layerLayout.setLayoutParams(params);
            // setPadding takes raw pixels, so this 7 does not scale with screen density.
            imageViewHolder.image.setPadding(7, 7, 7, 7);

            Config.setMargins(imageViewHolder.image, 0, 25, 0, 25);
            return;
        }
    }

    @Override
    public final e1_2 g(RecyclerView recyclerView, int viewType1) {
        // The holder class created here decides which branch f takes. Modes 0 and 3 inflate the
        // same item_photo layout with different holders. The default case inflates with the
        // adapter's context rather than the RecyclerView's.
        switch (mode) {
            case 0:
                return new FileViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_photo, recyclerView, false));
            case 1:
                return new FolderViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_folder,  recyclerView, false));
            case 2:
                return new GifViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_gif, recyclerView, false));
            case 3:
                return new PickerViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_photo, recyclerView, false));
            default:
                return new ImageViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_sticker, recyclerView, false));
        }
    }
}
