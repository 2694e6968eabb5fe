package actions;

import android.view.MotionEvent;

import app.sticker.IconAction;
import app.sticker.StickerView;

/**
 * Icon actions: kind 20 centres the selected sticker, 21 opens it for editing, any other kind
 * scales and turns it while the icon is dragged.
 */
public final class StickerActionListener implements IconAction {
    public final int kind;

    public StickerActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        if (kind != 20 && kind != 21) {
            view.startIconZoom(event);
        }
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        if (kind != 20 && kind != 21) {
            view.iconZoom(event);
        }
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        switch (kind) {
            case 20:
                view.centerCurrentSticker();
                return;
            case 21:
                if (view.stickerListener != null && view.handlingSticker != null) {
                    view.stickerListener.onStickerEdit(view.handlingSticker);
                }
                return;
            default:
        }
    }
}
