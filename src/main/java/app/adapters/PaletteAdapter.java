/*
 * Supplies palette swatches for a color list by parsing two hard-coded lists of hex strings into
 * parallel stroke and fill color lists. Each row after the first draws a CircleView from the color
 * pair at its position. Row 0 shows a refresh icon instead, and ColorClickListener treats a tap
 * there as a palette swap. The invertColors flag, fixed at construction, decides which list
 * supplies a circle's outline and which supplies its fill and background.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f0_2;

import com.calravik.app.R;
import com.calravik.app.views.CircleView;

import java.util.ArrayList;

import app.utils.PaletteUtils;

import adapters.ColorSettingsHost;

public final class PaletteAdapter extends f0_2 {
    public final ColorSettingsHost host;
    /**
     * Starts at 1, the first color row, and ColorClickListener updates it on each tap.
     */
    public int selectedIndex = 1;

    /**
     * These are parallel lists: index i of strokeColors and index i of fillColors form one swatch.
     * a() counts rows from strokeColors, so fillColors must be at least as long.
     */
    public final ArrayList strokeColors = new ArrayList();
    public final ArrayList fillColors = new ArrayList();
    public final boolean invertColors;

    public PaletteAdapter(ColorSettingsHost host, boolean invertColors) {
        this.host = host;
        this.invertColors = invertColors;

        // Every string must be in a format Color.parseColor accepts, or the constructor throws
        // IllegalArgumentException.
        ArrayList colorHex = new ArrayList();
        ArrayList backHex = new ArrayList();

        colorHex.add("#f8f8f8");
        colorHex.add("#f9ca24");
        colorHex.add("#f0932b");
        colorHex.add("#eb4d4b");
        colorHex.add("#6ab04c");
        PaletteUtils.addAll(colorHex, "#c7ecee", "#22a6b3", "#be2edd", "#4834d4");
        PaletteUtils.addAll(colorHex, "#130f40", "#535c68", "#0097e6", "#8c7ae6");
        PaletteUtils.addAll(colorHex, "#e1b12c", "#44bd32", "#40739e", "#c23616");
        PaletteUtils.addAll(colorHex, "#dcdde1", "#718093", "#192a56", "#2f3640");
        PaletteUtils.addAll(colorHex, "#F97F51", "#1B9CFC", "#F8EFBA", "#58B19F");
        PaletteUtils.addAll(colorHex, "#2C3A47", "#6D214F", "#182C61", "#FC427B");
        PaletteUtils.addAll(colorHex, "#BDC581", "#82589F", "#c56cf0", "#ffb8b8");
        PaletteUtils.addAll(colorHex, "#ff3838", "#ff9f1a", "#fff200", "#3ae374");
        PaletteUtils.addAll(colorHex, "#67e6dc", "#17c0eb", "#7158e2", "#3d3d3d");
        PaletteUtils.addAll(colorHex, "#2c2c54", "#474787", "#aaa69d", "#227093");
        PaletteUtils.addAll(colorHex, "#218c74", "#b33939", "#cd6133", "#84817a");
        PaletteUtils.addAll(colorHex, "#cc8e35", "#ccae62", "#F79F1F", "#A3CB38");
        PaletteUtils.addAll(colorHex, "#1289A7", "#D980FA", "#B53471", "#EA2027");
        colorHex.add("#006266");
        colorHex.add("#1B1464");
        colorHex.add("#5758BB");
        colorHex.add("#6F1E51");

        PaletteUtils.addAll(backHex, "#ffffff", "#f6e58d", "#ffbe76", "#ff7979");
        PaletteUtils.addAll(backHex, "#badc58", "#dff9fb", "#7ed6df", "#e056fd");
        PaletteUtils.addAll(backHex, "#686de0", "#30336b", "#95afc0", "#00a8ff");
        PaletteUtils.addAll(backHex, "#9c88ff", "#fbc531", "#4cd137", "#487eb0");
        PaletteUtils.addAll(backHex, "#e84118", "#f5f6fa", "#7f8fa6", "#273c75");
        PaletteUtils.addAll(backHex, "#353b48", "#FEA47F", "#25CCF7", "#EAB543");
        PaletteUtils.addAll(backHex, "#55E6C1", "#CAD3C8", "#B33771", "#3B3B98");
        PaletteUtils.addAll(backHex, "#FD7272", "#9AECDB", "#D6A2E8", "#cd84f1");
        PaletteUtils.addAll(backHex, "#ffcccc", "#ff4d4d", "#ffaf40", "#fffa65");
        PaletteUtils.addAll(backHex, "#32ff7e", "#7efff5", "#18dcff", "#7d5fff");
        PaletteUtils.addAll(backHex, "#4b4b4b", "#40407a", "#706fd3", "#f7f1e3");
        PaletteUtils.addAll(backHex, "#34ace0", "#33d9b2", "#ff5252", "#ff793f");
        PaletteUtils.addAll(backHex, "#d1ccc0", "#ffb142", "#ffda79", "#FFC312");
        PaletteUtils.addAll(backHex, "#C4E538", "#12CBC4", "#FDA7DF", "#ED4C67");
        PaletteUtils.addAll(backHex, "#EE5A24", "#009432", "#0652DD", "#9980FA");
        backHex.add("#833471");

        // Only indexes 0 through size()-3 are parsed, so the last two strings of each list never
        // become colors; with 10 strings, for example, i runs from 0 to 7 and 8 colors result.
        for (int i = 0; i < colorHex.size() - 2; i++) {
            strokeColors.add(new StrokeColor(Color.parseColor((String) colorHex.get(i))));
        }

        for (int i = 0; i < backHex.size() - 2; i++) {
            fillColors.add(new ColorValue(Color.parseColor((String) backHex.get(i))));
        }
    }

    @Override
    public e1_2 g(RecyclerView parent, int viewType) {
        // Each row inflates R.layout.item_double into a PaletteViewHolder tied to this adapter.
        return new PaletteViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_double, parent, false));
    }

    @Override
    public void f(e1_2 holder, int position) {
        PaletteViewHolder itemHolder = (PaletteViewHolder) holder;
        CircleView colorCircle = itemHolder.colorCircle;
        ImageView refreshImage = itemHolder.refreshImage;

        // Row 0 returns early after showing the refresh image, so the color pair stored at index 0
        // is never drawn.
        if (position == 0) {
            refreshImage.setVisibility(View.VISIBLE);
            colorCircle.setVisibility(View.GONE);
            return;
        }

        StrokeColor stroke = (StrokeColor) strokeColors.get(position);
        ColorValue fill = (ColorValue) fillColors.get(position);
        // Setting both visibilities here undoes row 0's settings if the same holder is bound again
        // for a color row.
        refreshImage.setVisibility(View.GONE);
        colorCircle.setVisibility(View.VISIBLE);

        // When inverted, the outline comes from strokeColors and the inside and background come
        // from fillColors; otherwise the two lists swap roles.
        if (invertColors) {
            colorCircle.setStrokeColor(stroke.color);
            colorCircle.setFillColor(fill.color);
            colorCircle.setBackgroundColor(fill.color);
        } else {
            colorCircle.setStrokeColor(fill.color);
            colorCircle.setFillColor(stroke.color);
            colorCircle.setBackgroundColor(stroke.color);
        }
    }

    @Override
    public int a() {
        // The row count is the number of parsed stroke colors, including row 0, whose colors are
        // not drawn.
        return strokeColors.size();
    }
}
