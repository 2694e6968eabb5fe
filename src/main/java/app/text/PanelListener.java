package app.text;

import app.drawing.StickerData;

/**
 * Receives the outcome of the text editor: the text that was made, or that it closed without one.
 */
public interface PanelListener {
    void addSticker(StickerData data);

    void onComplete();
}
