package app.adapters;

import com.calravik.app.tools.iType;

/**
 * ToolItemClickListener calls this with the tool of the tapped ToolItem.
 */
public interface ToolSelectionListener {
    void onToolSelected(iType tool);
}
