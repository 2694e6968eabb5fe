/*
 * Handles a click on one collage layout choice by building a new layout model from the clicked
 * item and installing it on the hosting activity's collage panel. The new layout's type is
 * flipped: type 0 becomes 1 and any other type becomes 0. Padding, radian, color, extra items,
 * cells and bounds are copied across, and then the panel's current radian and padding replace the
 * copied values. Whether or not a host exists, the clicked index becomes the panel's selection and
 * the panel is refreshed.
 */
package app.adapters;

import android.graphics.RectF;
import android.view.View;

import com.calravik.app.activities.CollageActivity;

import java.util.ArrayList;
import java.util.Iterator;

import bitmap.BitmapLoader;
import collagecore.CellData;
import collagecore.CellSource;
import collagecore.CollageItem;
import collagecore.CollageParams;
import collagelayout.CollageLayoutModel;
import collagelayout.ImageItem;
import shape.ShapeItem;

public final class CollageItemClickListener implements View.OnClickListener {
    public final CollageItem item;
    /**
     * Position of this choice in the panel's list; it becomes panel.selectedIndex on every click.
     */
    public final int index;
    public final CollagePanel panel;

    public CollageItemClickListener(CollagePanel panel, CollageItem item, int i) {
        this.panel = panel;
        this.item = item;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        CollagePanel panel = this.panel;
        // With no host, the layout rebuild is skipped and only the selection update at the end
        // runs. A non-null host must also be a CollageActivity for the cast below.
        CollageDragHost yourActivity = (CollageDragHost) panel.host;
        if (yourActivity != null) {
            CollageItem item = this.item;
            if (item instanceof ImageItem) {
                int count = ((ImageItem) item).count;
            } else if (item instanceof ShapeItem) {
                int count2 = ((ShapeItem) item).count;
            }
            CollageActivity newActivity = (CollageActivity) yourActivity;
            newActivity.getClass();
            // The clicked item must itself be a CollageLayoutModel; its fields seed the
            // CollageParams passed to BitmapLoader.createLayout.
            CollageLayoutModel collageLayoutModel = (CollageLayoutModel) item;
            int type = collageLayoutModel.type;
            ArrayList list = collageLayoutModel.cellSources;
            CollageLayoutModel bitmapCollageLayoutModel;
            ArrayList arrayList = collageLayoutModel.extraItems;
            // A model of type 0 yields params of type 1, and any other type yields type 0. The two
            // branches differ only in that value.
            if (type == 0) {
                CollageParams listBuilder = new CollageParams();
                listBuilder.type = 1;
                listBuilder.padding = collageLayoutModel.padding;
                listBuilder.radian = collageLayoutModel.radian;
                listBuilder.color = collageLayoutModel.color;
                listBuilder.extraItems = arrayList;
                ArrayList arrayList2 = new ArrayList<>();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Every CellSource is wrapped in a fresh CellData, one per source, in the same
                    // order as cellSources.
                    arrayList2.add(new CellData((CellSource) it.next()));
                }
                listBuilder.cellData = arrayList2;
                // A new list holding the same sources, so the new params do not share the old
                // model's list object.
                listBuilder.cellSources = new ArrayList<>(list);
                // The RectF bounds are copied edge by edge into the params' left, top, right and
                // bottom.
                RectF rectF = collageLayoutModel.bounds;
                listBuilder.left = rectF.left;
                listBuilder.top = rectF.top;
                listBuilder.right = rectF.right;
                listBuilder.bottom = rectF.bottom;
                bitmapCollageLayoutModel = BitmapLoader.createLayout(listBuilder);
            } else {
                CollageParams listBuilder2 = new CollageParams();
                listBuilder2.type = 0;
                listBuilder2.padding = collageLayoutModel.padding;
                listBuilder2.radian = collageLayoutModel.radian;
                listBuilder2.color = collageLayoutModel.color;
                listBuilder2.extraItems = arrayList;
                ArrayList arrayList3 = new ArrayList<>();
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(new CellData((CellSource) it2.next()));
                }
                listBuilder2.cellData = arrayList3;
                listBuilder2.cellSources = new ArrayList<>(list);
                RectF rectF2 = collageLayoutModel.bounds;
                listBuilder2.left = rectF2.left;
                listBuilder2.top = rectF2.top;
                listBuilder2.right = rectF2.right;
                listBuilder2.bottom = rectF2.bottom;
                bitmapCollageLayoutModel = BitmapLoader.createLayout(listBuilder2);
            }
            CollageLayoutModel layoutModel = bitmapCollageLayoutModel;
            // The panel's current radian and padding are carried onto the new layout.
            layoutModel.setRadian(newActivity.collagePanel.getCollageRadian());
            layoutModel.setPadding(newActivity.collagePanel.getCollagePadding());
            newActivity.collagePanel.setLayoutModel(layoutModel);
        }
        // Runs even when there is no host, so the selection always follows the last click.
        panel.selectedIndex = index;
        panel.refresh();
    }
}
