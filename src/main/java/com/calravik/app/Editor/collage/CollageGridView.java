/*
 * Fits a CollageLayoutModel's cells into the view on every draw and every hit test. It then paints
 * each cell's photo through a BitmapShader whose matrix centres, mirrors, turns and scales the
 * photo so it covers the cell, with rounded corners. Photos are matched to layout cells only by
 * list index, so the i-th added photo fills the i-th cell and a layout cell with no photo gets a
 * grey block. At ACTION_DOWN a touch is offered first to StickerView, and that choice holds for
 * the whole gesture. A delayed long-press task is what turns a held cell into a swap drag.
 * setBitmap, flipCell and rotateCell all act on the one cell chosen through selectedIndex.
 */
package com.calravik.app.Editor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.calravik.app.R;

import java.util.ArrayList;
import java.util.Collections;

import app.adapters.CollageDragHost;
import app.sticker.Sticker;
import app.sticker.StickerView;
import app.tasks.TaskDispatcher;
import collagecore.CellData;
import collagelayout.CollageLayoutModel;

/**
 * The collage: the photos fill the cells of a layout (each cropped to fill its cell), with the
 * spacing and corner radius of the border bars, over the background; stickers lie on top. A tap
 * selects a cell; holding a cell and dragging it onto another swaps their photos.
 */
public class CollageGridView extends StickerView {
    // What a cell shows: its photo, mirrored and turned by quarter turns.
    private static final class Cell {
        /**
         * May be null; onDraw then draws the cell as an empty grey block.
         */
        Bitmap bitmap;
        boolean flipHorizontal;
        boolean flipVertical;
        /**
         * Degrees clockwise. rotateCell keeps it at 0, 90, 180 or 270.
         */
        int rotation;

        /**
         * A new cell starts unmirrored and unturned.
         */
        Cell(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    // Set while a cell is held; TaskDispatcher(11) then turns highlightMode to 5, the swap drag.
    public boolean highlightActive;
    /**
     * 0 is the normal state and 5 is the swap drag; endCellTouch puts it back to 0 when the finger
     * lifts or the gesture is cancelled.
     */
    public int highlightMode;

    /**
     * Index i holds the photo for layout cell i. The list can be shorter or longer than the
     * layout's cell list.
     */
    private final ArrayList<Cell> cells = new ArrayList<>();
    /**
     * FILTER_BITMAP_FLAG smooths photos that are scaled up or down to cover a cell.
     */
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    /**
     * Unit rectangle, used when the layout model has no bounds of its own.
     */
    private final RectF bounds = new RectF(0, 0, 1, 1);
    private final Matrix matrix = new Matrix();
    private CollageLayoutModel layoutModel;
    /**
     * Default spacing. On a 1000 x 800 view this gives 20 * 800 / 1000 = 16 px.
     */
    private int padding = 20;
    /**
     * 0 gives square corners.
     */
    private int radian;
    private int backgroundMode;
    /**
     * -1 means no cell is selected; the same holds for the two indices below.
     */
    private int selectedIndex = -1;
    /**
     * Cell under the finger at ACTION_DOWN; it is the swap source.
     */
    private int touchedIndex = -1;
    /**
     * Cell under the finger during a swap drag; it gets the white mark.
     */
    private int targetIndex = -1;
    /**
     * Decided once at ACTION_DOWN: true means the gesture belongs to the cells, false means it
     * belongs to the stickers.
     */
    private boolean cellTouch;
    private float downX, downY;
    /**
     * Posted at ACTION_DOWN, and removed again in endCellTouch if it has not run yet.
     */
    private Runnable longPress;

    public CollageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes sure onDraw runs even though this layout holds child views.
        setWillNotDraw(false);
        emptyPaint.setColor(0xFFBDBDBD);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Width of the selection and swap marks.
        strokePaint.setStrokeWidth(6f);
    }

    public void setLayoutModel(CollageLayoutModel layoutModel) {
        // Held by reference; the cell rectangles are worked out again on each draw.
        this.layoutModel = layoutModel;
        invalidate();
    }

    // The next photo goes into the next free cell.
    public void addImage(Bitmap bitmap) {
        // Has no limit. Photos beyond the layout's cell count stay in the list but are not drawn.
        cells.add(new Cell(bitmap));
        invalidate();
    }

    // Replaces the photo of the selected cell.
    public void setBitmap(Bitmap bitmap) {
        // A null bitmap, or no valid selection, leaves every cell unchanged.
        if (bitmap != null && selectedIndex >= 0 && selectedIndex < cells.size()) {
            cells.get(selectedIndex).bitmap = bitmap;
            invalidate();
        }
    }

    public Bitmap getSelectedBitmap() {
        // Null when no cell is selected or the index is out of range.
        return selectedIndex >= 0 && selectedIndex < cells.size() ? cells.get(selectedIndex).bitmap : null;
    }

    public void flipCell(boolean vertical) {
        if (selectedIndex >= 0 && selectedIndex < cells.size()) {
            Cell cell = cells.get(selectedIndex);
            // A turned photo's vertical is the cell's horizontal.
            if (vertical == (cell.rotation % 180 == 0)) {
                cell.flipVertical = !cell.flipVertical;
            } else {
                cell.flipHorizontal = !cell.flipHorizontal;
            }
            invalidate();
        }
    }

    // Turns the selected cell's photo a quarter turn clockwise.
    public void rotateCell() {
        if (selectedIndex >= 0 && selectedIndex < cells.size()) {
            Cell cell = cells.get(selectedIndex);
            // Cycles 0, 90, 180, 270, then back to 0.
            cell.rotation = (cell.rotation + 90) % 360;
            invalidate();
        }
    }

    // Selects a cell (-1: none) and tells the host.
    public void selectCell(int index) {
        // Not range-checked. Callers pass -1 or a cellAt result, and every reader checks the range
        // itself.
        selectedIndex = index;
        if (index >= 0) {
            // Choosing a cell clears the handled sticker, so only one thing looks selected.
            setHandlingSticker(null);
        }
        invalidate();
        // The host is told even when the selection is -1.
        if (getContext() instanceof CollageDragHost) {
            ((CollageDragHost) getContext()).onCellSelected(index);
        }
    }

    // Spacing between cells, 0-100 (% of a tenth of the collage's shorter side).
    public void setCollagePadding(int padding) {
        // Not clamped; onDraw uses the value as it is.
        this.padding = padding;
        invalidate();
    }

    public int getCollagePadding() {
        return padding;
    }

    // Corner radius, 0-100 (% of half a cell's shorter side).
    public void setCollageRadian(int radian) {
        this.radian = radian;
        invalidate();
    }

    public int getCollageRadian() {
        return radian;
    }

    // 0: the layout's colour fills the collage; 1: the background drawable shows.
    public void setBackgroundResourceMode(int mode) {
        backgroundMode = mode;
        invalidate();
    }

    // The collage as shown, without the selection marks.
    public Bitmap getCollageBitmap() {
        // Hides the sticker handle and the cell mark for one synchronous draw, then restores both.
        Sticker handling = handlingSticker;
        int selected = selectedIndex;
        handlingSticker = null;
        selectedIndex = -1;
        // The view must be laid out first, because createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        handlingSticker = handling;
        selectedIndex = selected;
        return bitmap;
    }

    // Places the layout's cells on the view; false when there is no layout.
    private boolean layoutCells() {
        if (layoutModel == null) {
            return false;
        }
        frame.set(0, 0, getWidth(), getHeight());
        // Example: padding 20 on a 1080 x 1080 view gives 20 * 1080 / 1000 = 21.6 px.
        float spacing = padding * Math.min(getWidth(), getHeight()) / 1000f;
        // Half the spacing comes off the outer edge here; the full spacing also goes to each
        // cell's layout.
        frame.inset(spacing / 2, spacing / 2);
        for (CellData cell : layoutModel.cells) {
            // Rewrites each cell's rect, so rects always match the current size and padding.
            cell.layout(layoutModel.bounds != null ? layoutModel.bounds : bounds, frame, spacing);
        }
        return true;
    }

    /**
     * Returns the first layout cell whose rect holds the point, or -1 for a gap, the outside, or
     * no layout. The result can be at or past cells.size().
     */
    private int cellAt(float x, float y) {
        if (layoutCells()) {
            for (int i = 0; i < layoutModel.cells.size(); i++) {
                if (layoutModel.cells.get(i).rect.contains(x, y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no layout nothing is drawn, not even the layout colour.
        if (!layoutCells()) {
            return;
        }
        // In mode 1 the canvas is left alone, so the background the view drew before onDraw shows
        // through.
        if (backgroundMode == 0) {
            canvas.drawColor(layoutModel.color);
        }
        for (int i = 0; i < layoutModel.cells.size(); i++) {
            RectF rect = layoutModel.cells.get(i).rect;
            // Example: radian 50 on a 400 x 300 cell gives 50 / 200 * 300 = 75 px, and radian 100
            // gives 150 px, half the shorter side.
            float corner = radian / 200f * Math.min(rect.width(), rect.height());
            Cell cell = i < cells.size() ? cells.get(i) : null;
            if (cell == null || cell.bitmap == null) {
                canvas.drawRoundRect(rect, corner, corner, emptyPaint);
                continue;
            }
            float width = cell.bitmap.getWidth();
            float height = cell.bitmap.getHeight();
            boolean turned = cell.rotation % 180 != 0;
            // The larger ratio makes the photo cover the cell, with width and height swapped when
            // the photo is turned. Example: a 1000 x 500 photo in a 300 x 300 cell gives max(0.3,
            // 0.6) = 0.6, so it becomes 600 x 300 and its sides are cut off.
            float scale = Math.max(rect.width() / (turned ? height : width), rect.height() / (turned ? width : height));
            // Moves the photo's centre to the origin so the mirror, turn and scale all pivot about
            // it; the last step moves it to the cell's centre.
            matrix.setTranslate(-width / 2, -height / 2);
            matrix.postScale(cell.flipHorizontal ? -1 : 1, cell.flipVertical ? -1 : 1);
            matrix.postRotate(cell.rotation);
            matrix.postScale(scale, scale);
            matrix.postTranslate(rect.centerX(), rect.centerY());
            // Because of the cover scale, the shader's clamped edges never show inside the cell.
            BitmapShader shader = new BitmapShader(cell.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            imagePaint.setShader(shader);
            canvas.drawRoundRect(rect, corner, corner, imagePaint);
        }
        int mainColor = ContextCompat.getColor(getContext(), R.color.mainColor);
        // During a swap drag the source gets the main colour and the target white; otherwise the
        // selected cell is marked. drawMark skips -1.
        if (highlightMode == 5) {
            drawMark(canvas, touchedIndex, mainColor);
            drawMark(canvas, targetIndex, 0xFFFFFFFF);
        } else {
            drawMark(canvas, selectedIndex, mainColor);
        }
    }

    private void drawMark(Canvas canvas, int index, int color) {
        if (index >= 0 && index < layoutModel.cells.size()) {
            strokePaint.setColor(color);
            // The mark is a plain rectangle even when the cells have rounded corners.
            canvas.drawRect(layoutModel.cells.get(index).rect, strokePaint);
        }
    }

    /**
     * Stickers take the touches that start on them (or on their icons); the others go to the
     * cells.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // StickerView returns false when no sticker or icon takes the touch; the gesture then
            // belongs to the cells. Returning true either way makes the later events of the
            // gesture arrive.
            cellTouch = !super.onTouchEvent(event);
            if (cellTouch) {
                downX = x;
                downY = y;
                touchedIndex = cellAt(x, y);
                // Only a cell that has a photo entry can start a long press. A tap on a gap still
                // records -1 here.
                if (touchedIndex >= 0 && touchedIndex < cells.size()) {
                    highlightActive = true;
                    longPress = new TaskDispatcher(11, this);
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
            }
            return true;
        }
        if (!cellTouch) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (highlightMode == 5) {
                    targetIndex = cellAt(x, y);
                    invalidate();
                } else if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    highlightActive = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (highlightMode == 5) {
                    int target = cellAt(x, y);
                    // touchedIndex is in range here, since the long press that leads to mode 5 is
                    // posted only for a cell with a photo. selectedIndex is not changed, so after
                    // the swap it points at the other photo.
                    if (target >= 0 && target < cells.size() && target != touchedIndex) {
                        Collections.swap(cells, touchedIndex, target);
                    }
                } else if (highlightActive || touchedIndex < 0) {
                    selectCell(touchedIndex);
                }
                endCellTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endCellTouch();
                return true;
            default:
                return true;
        }
    }

    private void endCellTouch() {
        // Cancels a long press that has not run yet. touchedIndex is kept, but it is not read
        // again before the next ACTION_DOWN.
        removeCallbacks(longPress);
        highlightActive = false;
        highlightMode = 0;
        targetIndex = -1;
        cellTouch = false;
        invalidate();
    }
}
