/*
 * Caches the CollageSquareView with id squareCollageView once, when the row is built, so binding
 * code can reach it through squareView without another findViewById call.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.Editor.collage.CollageSquareView;
import com.calravik.app.R;
import com.calravik.app.views.CornerLayout;

public final class CollageViewHolder extends RecyclerView.ViewHolder {

    public final CollageSquareView squareView;

    public CollageViewHolder(View view) {
        super(view);
        squareView = view.findViewById(R.id.squareCollageView);
        CornerLayout cornerLayout = view.findViewById(R.id.rfItem);
    }

}
