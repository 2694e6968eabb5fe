/*
 * An IconAction that ignores the finger going down and moving, and acts only on lift, on the
 * StickerView it is given. The stored target is not read by any method here. The one-argument
 * constructor leaves it null.
 */
package actions;

import android.view.MotionEvent;

import app.sticker.IconAction;
import app.sticker.StickerView;

/**
 * Icon actions done when the finger is lifted: kind 20 deletes the selected sticker, any other
 * kind flips it.
 */
public final class StickerActionHandler implements IconAction {
    public final int kind;
    public final Object target;

    public StickerActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public StickerActionHandler(int kind) {
        this(kind, null);
    }

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Kind 20 returns right after removing, so it never falls through to the flip. Every other
        // kind, unknown ones included, flips.
        switch (kind) {
            case 20:
                view.removeCurrentSticker();
                return;
            default:
                view.flipCurrentSticker();
        }
    }
}
