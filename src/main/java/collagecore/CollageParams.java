/*
 * Bare holder that BitmapLoader.createLayout reads field by field. The lists start empty and the
 * layout keeps these same list objects, and the bounds default to the unit square from 0,0 to 1,1.
 */
package collagecore;

import java.util.ArrayList;

/**
 * What BitmapLoader.createLayout builds a layout from.
 */
public final class CollageParams {
    public int type;
    public float padding;
    public float radian;
    public int color;
    public ArrayList extraItems = new ArrayList();
    public ArrayList<CellData> cellData = new ArrayList<>();
    public ArrayList<CellSource> cellSources = new ArrayList<>();
    public float left;
    public float top;
    public float right = 1f;
    public float bottom = 1f;
}
