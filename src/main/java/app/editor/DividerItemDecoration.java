/*
 * Draws the theme's list divider after each RecyclerView item. getItemOffsets reserves
 * divider-sized space after every item: below it when orientation is 1, to its right otherwise.
 * onDraw paints the divider into that space for each attached child.
 */
package app.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    /**
     * 1 means a vertical list with dividers below items; any other value places them to the right.
     * The field is not final, so it can be changed after construction.
     */
    public int orientation;
    public final int dividerHeight;
    public final int dividerWidth;

    public DividerItemDecoration(Context context) {
        // get the divider
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();

        // The intrinsic size is read once, here.
        this.dividerHeight = divider.getIntrinsicHeight();
        this.dividerWidth = divider.getIntrinsicWidth();

        // vertical orientation by default
        orientation = 1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1)
            outRect.set(0, 0, 0, dividerHeight);
        else
            outRect.set(0, 0, dividerWidth, 0);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The divider spans the parent's width inside its padding. An item decoration's onDraw
        // runs before the children are drawn, so the divider sits beneath the items.
        if (orientation == 1) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts just past the child's bottom margin, inside the space
                // reserved by getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;

                // For example, a child with bottom 200 and bottomMargin 8 and a 2px divider gets
                // bounds from 208 to 210.
                divider.setBounds(left, top, right, top + dividerHeight);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Mirrors the vertical case: the divider starts past the child's right margin and
                // spans the padded height.
                int left = child.getRight() + params.rightMargin;

                divider.setBounds(left, top, left + dividerWidth, bottom);
                divider.draw(c);
            }
        }
    }
}
