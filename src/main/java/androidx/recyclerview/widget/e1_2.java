package androidx.recyclerview.widget;

import android.view.View;

/**
 * RecyclerView.ViewHolder under a short name: c() = adapter position, d() = layout position.
 */
public abstract class e1_2 extends RecyclerView.ViewHolder {

    public e1_2(View itemView) {
        super(itemView);
    }

    public final int c() {
        return getAdapterPosition();
    }

    public final int d() {
        return getLayoutPosition();
    }
}
