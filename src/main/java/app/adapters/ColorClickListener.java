/*
 * Handles a tap on a palette swatch by moving the adapter's selection and then applying the chosen
 * color pair to the ArtActivity the adapter was built with. The host is cast to ArtActivity on
 * every path, so any other ColorSettingsHost throws ClassCastException. The activity's
 * selectedIndex, which a tap on position 0 sets to 1 or 2, decides which color of the pair tints
 * the two images and which one fills the square layout.
 */
package app.adapters;

import android.view.View;

import com.calravik.app.activities.ArtActivity;

import adapters.ColorSettingsHost;

public final class ColorClickListener implements View.OnClickListener {
    public final PaletteViewHolder holder;

    public ColorClickListener(PaletteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PaletteViewHolder holder = this.holder;
        PaletteAdapter adapter = holder.adapter;

        // The old index is kept so that both the previously selected position and the newly
        // selected one are passed to adapter.e.
        int lastSelectedIndex = adapter.selectedIndex;
        adapter.selectedIndex = holder.c();

        adapter.e(lastSelectedIndex);
        adapter.e(adapter.selectedIndex);

        ColorSettingsHost host = adapter.host;

        // Both colors are looked up before the position check, so a tap on position 0 also reads
        // index 0 of each list, and that index must exist.
        StrokeColor stroke = (StrokeColor) adapter.strokeColors.get(adapter.selectedIndex);
        ColorValue fill = (ColorValue) adapter.fillColors.get(adapter.selectedIndex);

        // Position 0 swaps the palettes by installing a new adapter with inverted colors
        if (holder.c() == 0) {
            ArtActivity activity = (ArtActivity) host;
            // hasResult flips on each tap of position 0. When it was true, it becomes false, the
            // mode becomes 2 and an inverted adapter is installed; when it was false, it becomes
            // true, the mode becomes 1 and a plain adapter is installed. Either new adapter starts
            // with selectedIndex 1.
            if (activity.hasResult) {
                activity.hasResult = false;
                activity.selectedIndex = 2;
                activity.colorList.setAdapter(new PaletteAdapter(activity, true));
            } else {
                activity.hasResult = true;
                activity.selectedIndex = 1;
                activity.colorList.setAdapter(new PaletteAdapter(activity, false));
            }
        } else if (((ArtActivity) host).selectedIndex == 2) {
            ArtActivity activity = (ArtActivity) host;
            // Mode 2 goes with the inverted adapter, whose circles have a stroke-color outline and
            // a fill-color background, so the images take the stroke color and the square takes
            // the fill color.
            activity.backImage.setColorFilter(stroke.color);
            activity.frontImage.setColorFilter(stroke.color);
            activity.squareLayout.setBackgroundColor(fill.color);
        } else if (((ArtActivity) host).selectedIndex == 1) {
            ArtActivity activity = (ArtActivity) host;
            // Mode 1 swaps those roles to match the plain adapter's circles; any other mode value
            // applies no colors.
            activity.backImage.setColorFilter(fill.color);
            activity.frontImage.setColorFilter(fill.color);
            activity.squareLayout.setBackgroundColor(stroke.color);
        }
    }
}
