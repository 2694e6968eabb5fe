/*
 * Toggles one picker image in the shared ImageListContent selection when its cell is tapped, and
 * refuses new selections once SelectorSettings.mMaxImageNumber images are chosen. After a toggle
 * it notifies the adapter with the stored position. It then uses the adapter's data, a
 * PickerActivity, to show a one-time limit hint and refresh its done text.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.calravik.app.R;
import com.calravik.app.activities.PickerActivity;
import com.calravik.app.constants.SelectorSettings;
import com.calravik.app.model.ImageItem;
import com.calravik.app.model.ImageListContent;

import app.interaction.ImageSelectionListener;

public final class ImageSelectClickListener implements View.OnClickListener {

    public final ContentAdapter adapter;
    public final ImageItem item;
    public final PickerViewHolder holder;
    public final int position;

    public ImageSelectClickListener(ContentAdapter adapter, ImageItem item, int pos, PickerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = pos;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Deselecting is always allowed and skips the limit check.
        if (ImageListContent.isImageSelected(item.path)) {
            ImageListContent.toggleImageSelected(item.path);
            adapter.e(position);
        } else {
            // With a limit of 9 and 9 images already selected, the tap selects nothing and only
            // raises bReachMaxNumber.
            if (ImageListContent.SELECTED_IMAGES.size() < SelectorSettings.mMaxImageNumber) {
                ImageListContent.toggleImageSelected(item.path);
                adapter.e(position);
            } else {
                ImageListContent.bReachMaxNumber = true;
            }

        }

        // adapter.data must be a PickerActivity that implements ImageSelectionListener. When it is null,
        // the flag stays set until a later click shows the hint.
        Object listener = adapter.data;
        if (listener != null) {
            ImageSelectionListener pickerListener = (ImageSelectionListener) listener;
            ImageItem clickedItem = holder.mItem;
            PickerActivity activity = (PickerActivity) pickerListener;
            // Show the limit hint once, then clear the flag
            if (ImageListContent.bReachMaxNumber) {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.selector_reach_max_image_hint,
                                SelectorSettings.mMaxImageNumber),
                        Toast.LENGTH_SHORT).show();
                ImageListContent.bReachMaxNumber = false;
            }
            // Runs on every click that has a non-null listener, whether or not the selection
            // changed.
            activity.updateDoneText();
        }
    }
}
