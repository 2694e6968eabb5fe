/*
 * Receives sticker, drawing-panel, choice and reward events for the photo editor and applies them
 * to EditorActivity's views and PhotoEditorView. Stickers picked from a panel become
 * StickerDrawable instances added to the editor. Editing a text sticker opens TextEditorFragment,
 * whose result comes back through a TaggedCallback wrapping this object. Clicking a text sticker
 * swaps it into the slot of the currently handled sticker, keeping that sticker's placement, and
 * stickerSeekBar tracks the selected sticker's alpha.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.Editor.PhotoEditorView;
import com.calravik.app.activities.EditorActivity;
import app.ads.RewardListener;
import app.adapters.ChoiceListener;
import app.adapters.ColorAdapter;
import app.callbacks.TaggedCallback;
import app.drawing.DrawView;
import app.drawing.StickerData;
import app.drawing.StickerDrawable;
import app.sticker.StickerListener;
import app.sticker.Sticker;
import app.text.PanelListener;
import app.text.TextEditorFragment;

import java.util.ArrayList;

public final class EditorCallback implements RewardListener, PanelListener, ChoiceListener, StickerListener {
    public final EditorActivity activity;

    public EditorCallback(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void addSticker(StickerData stickerData) {
        EditorActivity editorActivity = this.activity;
        editorActivity.photoEditor.addSticker(new StickerDrawable(editorActivity.getApplicationContext(), stickerData));
    }

    @Override
    public final void onSelectionCleared() {
        this.activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onComplete() {
        EditorActivity editorActivity = this.activity;
        // The screen is left only when the editor holds no stickers; otherwise completion does
        // nothing.
        if (editorActivity.photoEditor.getStickers().isEmpty()) {
            editorActivity.onBackPressed();
        }
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onIdleEnd() {
    }

    @Override
    public final void onRewarded() {
        EditorActivity editorActivity = this.activity;
        editorActivity.stickersLabel.setVisibility(View.GONE);
        // Reloads the sticker list for the mode that was waiting on the ad; isLoaded then records
        // that the reward was earned.
        EditorActivity.setStickerAdapter(editorActivity, editorActivity.pendingMode);
        editorActivity.isLoaded = true;
    }

    @Override
    public final void onChoiceSelected(int i) {
        EditorActivity editorActivity = this.activity;
        // Choice 0 restores the color settings. Choice 1 sets up a fresh color list with the first
        // entry selected, full opacity, draw mode 2, drawing enabled and size 20. Any other value
        // is ignored.
        if (i == 0) {
            editorActivity.resetColorSettings();
        } else if (i == 1) {
            editorActivity.colorRecycler.scrollToPosition(0);
            editorActivity.colorRecycler.setAdapter(new ColorAdapter(editorActivity, false, editorActivity));
            ColorAdapter colorAdapter = (ColorAdapter) editorActivity.colorRecycler.getAdapter();
            if (colorAdapter != null) {
                colorAdapter.selected = 0;
            }
            editorActivity.opacitySeekBar.setProgress(100);
            ((DrawView) editorActivity.drawController.drawView).setDrawMode(2);
            editorActivity.drawController.setDrawingEnabled(true);
            editorActivity.sizeSeekBar.setProgress(20);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStickerEdit(Sticker sticker) {
        // Text stickers only: the sticker is hidden and deselected, then TextEditorFragment opens
        // on its textInfo, and the result returns through TaggedCallback tag 8.
        if (sticker instanceof StickerDrawable) {
            sticker.isVisible = false;
            EditorActivity editorActivity = this.activity;
            editorActivity.photoEditor.setHandlingSticker(null);
            StickerDrawable stickerDrawable = (StickerDrawable) sticker;
            TextEditorFragment textEditorFragment = new TextEditorFragment();
            textEditorFragment.textInfo = stickerDrawable.textInfo;
            textEditorFragment.show(editorActivity.getSupportFragmentManager(), "TextFragment");
            editorActivity.getClass();
            textEditorFragment.textListener = new TaggedCallback(8, this);
        }
    }

    @Override
    public final void onStickerClicked(Sticker sticker) {
        if (sticker instanceof StickerDrawable) {
            ((StickerDrawable) sticker).color = -65536;
            PhotoEditorView photoEditorView = this.activity.photoEditor;
            // With no sticker in hand, falls back to the last one handled so there is a slot to
            // take over.
            if (photoEditorView.handlingSticker == null) {
                photoEditorView.handlingSticker = photoEditorView.lastHandlingSticker;
            }
            if (!(photoEditorView.handlingSticker == null || sticker == null)) {
                photoEditorView.getWidth();
                photoEditorView.getHeight();
                // Copies the old sticker's matrix and flip flags, then puts the clicked sticker at
                // the old one's list index, so it keeps the same place and drawing order;
                // invalidate then redraws.
                sticker.setMatrix(photoEditorView.handlingSticker.matrix);
                Sticker sticker2 = photoEditorView.handlingSticker;
                sticker.flipVertical = sticker2.flipVertical;
                sticker.flipHorizontal = sticker2.flipHorizontal;
                ArrayList arrayList = photoEditorView.stickers;
                arrayList.set(arrayList.indexOf(sticker2), sticker);
                photoEditorView.handlingSticker = sticker;
                photoEditorView.invalidate();
            }
            this.activity.photoEditor.invalidate();
        }
        // Runs for any sticker type, text or not.
        EditorActivity editorActivity = this.activity;
        editorActivity.stickerSeekBar.setVisibility(View.VISIBLE);
        editorActivity.stickerSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public final void onStickerDeleted() {
        this.activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        EditorActivity editorActivity = this.activity;
        editorActivity.stickerSeekBar.setVisibility(View.VISIBLE);
        editorActivity.stickerSeekBar.setProgress(sticker.getAlpha());
    }
}
