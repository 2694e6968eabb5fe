package collagelayout;

import android.graphics.RectF;

import java.util.ArrayList;

import collagecore.CellData;
import collagecore.CellSource;
import collagecore.CollageItem;

/**
 * A collage layout: its cells (cellSources, and cells built from them), the bounds the cell
 * fractions refer to, and its spacing, corner radius and background colour.
 */
public class CollageLayoutModel extends CollageItem {
    public int type;
    public float padding;
    public float radian;
    public int color;
    public ArrayList extraItems;
    public ArrayList<CellSource> cellSources;
    public ArrayList<CellData> cells;
    public RectF bounds;

    public void setRadian(float radian) {
        this.radian = radian;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public int getCellCount() {
        return cellSources.size();
    }
}
