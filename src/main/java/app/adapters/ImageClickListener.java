/*
 * Forwards a tap on an image row to the adapter's items field, which must be an
 * IndexSelectionListener, passing c(), and then calls adapter.d().
 */
package app.adapters;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageViewHolder holder;

    public ImageClickListener(ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ImageViewHolder holder = this.holder;
        ((IndexSelectionListener) holder.adapter.items).onIndexSelected(holder.c());
        holder.adapter.d();
    }
}
