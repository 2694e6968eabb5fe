package app.sticker;

import android.view.MotionEvent;

/**
 * What a StickerIcon does with the touch that starts on it.
 */
public interface IconAction {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
