package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * RecyclerView.ItemDecoration under its minified name: c() = getItemOffsets, e() = onDraw.
 */
public abstract class l0_2 extends RecyclerView.ItemDecoration {

    public void c(Rect outRect, View view) {
    }

    public void e(Canvas canvas, RecyclerView parent) {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c(outRect, view);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        e(canvas, parent);
    }
}
