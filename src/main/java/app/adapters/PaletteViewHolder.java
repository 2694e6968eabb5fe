/*
 * Caches the swatch circle and the swap icon of one palette row, so that PaletteAdapter.f only
 * toggles and colours them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.views.CircleView;

public final class PaletteViewHolder extends e1_2 {
    public final PaletteAdapter adapter;
    public final CircleView colorCircle;
    public final ImageView refreshImage;

    /**
     * The whole row is clickable; PaletteAdapter.f shows either refreshImage or colorCircle, never
     * both.
     */
    public PaletteViewHolder(PaletteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.colorCircle = (CircleView) view.findViewById(R.id.iColor);
        this.refreshImage = (ImageView) view.findViewById(R.id.ivRefresh);

        // The listener keeps the holder, not a position, so it stays valid when the row is
        // recycled for another swatch.
        view.setOnClickListener(new ColorClickListener(this));
    }
}
