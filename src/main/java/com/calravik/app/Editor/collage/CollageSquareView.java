/*
 * Draws a square preview of a collage layout. Its cells are laid out inside an inset frame and
 * filled with the main colour when the view is selected, or grey otherwise.
 */
package com.calravik.app.Editor.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calravik.app.R;

import collagecore.CellData;
import collagelayout.CollageLayoutModel;

/**
 * Square thumbnail of a collage layout: its cells drawn as blocks, in the main colour while the
 * view is selected.
 */
public class CollageSquareView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private CollageLayoutModel layoutModel;

    public CollageSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutModel(CollageLayoutModel layoutModel) {
        this.layoutModel = layoutModel;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so the view is always measured square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layoutModel == null) {
            return;
        }
        paint.setColor(isSelected() ? ContextCompat.getColor(getContext(), R.color.mainColor) : 0xFF9E9E9E);
        // Example: on a 100 px view the margin is 10 px and the gap between cells is 100 / 25 = 4
        // px.
        float inset = getWidth() / 10f;
        frame.set(inset, inset, getWidth() - inset, getHeight() - inset);
        for (CellData cell : layoutModel.cells) {
            // Each call rewrites the cell's shared rect, which is read straight back for drawing.
            cell.layout(layoutModel.bounds, frame, getWidth() / 25f);
            canvas.drawRect(cell.rect, paint);
        }
    }
}
