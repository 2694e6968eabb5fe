package bitmap;

import android.graphics.Color;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import collagecore.CellData;
import collagecore.CellSource;
import collagecore.CollageParams;
import collagelayout.CollageLayoutModel;

/**
 * Builds collage layouts: createLayout from CollageParams, and layouts lists the layouts for a
 * number of photos.
 */
public final class BitmapLoader {

    public static CollageLayoutModel createLayout(CollageParams params) {
        CollageLayoutModel model = new CollageLayoutModel();
        model.type = params.type;
        model.padding = params.padding;
        model.radian = params.radian;
        model.color = params.color;
        model.extraItems = params.extraItems;
        model.cellSources = params.cellSources;
        model.cells = params.cellData;
        model.bounds = new RectF(params.left, params.top, params.right, params.bottom);
        return model;
    }

    /**
     * Layouts of count cells (2 to 9 photos): the cells in 1 to 4 rows of at most 4 cells, the
     * longer rows last or first, and the same turned into columns.
     */
    public static List<CollageLayoutModel> layouts(int count) {
        List<CollageLayoutModel> list = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (int rows = 1; rows <= Math.min(count, 4); rows++) {
            int base = count / rows;
            int extra = count % rows;
            if (base + (extra > 0 ? 1 : 0) > 4) {
                continue;
            }
            for (int first = 0; first < (extra > 0 ? 2 : 1); first++) {
                int[] cells = new int[rows];
                for (int r = 0; r < rows; r++) {
                    boolean longer = first == 0 ? r >= rows - extra : r < extra;
                    cells[r] = base + (longer ? 1 : 0);
                }
                add(list, seen, cells, false);
                add(list, seen, cells, true);
            }
        }
        return list;
    }

    // Adds rows of cells (or, turned, columns) unless a layout with the same cells is listed.
    private static void add(List<CollageLayoutModel> list, HashSet<String> seen, int[] rows, boolean columns) {
        CollageParams params = new CollageParams();
        params.color = Color.WHITE;
        List<String> key = new ArrayList<>();
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r]; c++) {
                float a = (float) r / rows.length, b = (float) (r + 1) / rows.length;
                float x = (float) c / rows[r], y = (float) (c + 1) / rows[r];
                CellSource source = columns ? new CellSource(a, x, b, y) : new CellSource(x, a, y, b);
                params.cellSources.add(source);
                params.cellData.add(new CellData(source));
                key.add(source.left + "," + source.top + "," + source.right + "," + source.bottom);
            }
        }
        key.sort(null);
        if (seen.add(key.toString())) {
            list.add(createLayout(params));
        }
    }
}
