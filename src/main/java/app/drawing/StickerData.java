package app.drawing;

import android.graphics.Color;

/**
 * What the text editor made: the text, its colour and whether it sits on a filled background (the
 * background then takes the colour and the text turns black or white to stay readable).
 */
public final class StickerData {
    public String text = "";
    public int color = Color.WHITE;
    public boolean hasBackground;

    public int textColor() {
        if (!hasBackground) {
            return color;
        }
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 150 ? Color.BLACK : Color.WHITE;
    }
}
