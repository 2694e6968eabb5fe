/*
 * Seek bar listener for EditorActivity. mode chooses whether progress sets the drawing paint's
 * opacity, the brush size, or the current sticker's opacity. The two drawing modes go through
 * drawController's drawView and do nothing while that view is null.
 */
package app.listeners;

import android.widget.SeekBar;

import app.drawing.DrawView;
import app.editor.PaintState;
import app.sticker.Sticker;
import com.calravik.app.activities.EditorActivity;

public final class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;  // 0 = opacity, 1 = brush size, otherwise sticker opacity

    public final EditorActivity activity;

    public EditorSeekBarListener(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (mode) {
            case 0: {
                /* Opacity change */
                DrawView drawView = (DrawView) activity.drawController.drawView;
                if (drawView != null) {
                    // Maps 0-100 to 0-255 alpha with truncation: 50 gives 127.5, stored as 127,
                    // and 100 gives 255.
                    int opacity = (int) (((double) progress / 100.0) * 255.0);
                    drawView.setPaintOpacity(opacity);
                }
                break;
            }

            case 1: {
                /* Brush size */
                PaintState paintState = activity.drawController;
                // Adds 10 so the smallest brush size is 10, never zero; for example, progress 25
                // gives size 35.
                float size = (float) (progress + 10);
                DrawView drawView = (DrawView) paintState.drawView;
                if (drawView != null) {
                    drawView.setBrushSize(size);
                }
                break;
            }

            default: {
                /* Sticker opacity */
                Sticker currentSticker = activity.photoEditor.getCurrentSticker();
                if (currentSticker != null) {
                    // Sticker opacity takes progress unscaled, unlike the paint opacity above.
                    currentSticker.setOpacity(progress);
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No action
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // No action
    }
}
