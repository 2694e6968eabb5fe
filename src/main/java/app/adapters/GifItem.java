package app.adapters;

import com.calravik.app.tools.HomeTools;

/**
 * One GIF card of Home: its label, the address of its animation and the tool it opens.
 */
public final class GifItem {
    public final int labelRes;
    public final String url;
    public final HomeTools tool;

    public GifItem(int labelRes, String url, HomeTools tool) {
        this.labelRes = labelRes;
        this.url = url;
        this.tool = tool;
    }
}
