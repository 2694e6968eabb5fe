package app.adapters;

import com.calravik.app.tools.iType;

/**
 * One tool entry; ToolItemClickListener passes its tool to onToolSelected.
 */
public final class ToolItem {
    public final int labelRes;
    public final int iconRes;
    public final iType tool;

    public ToolItem(int labelRes, int iconRes, iType tool) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.tool = tool;
    }
}
