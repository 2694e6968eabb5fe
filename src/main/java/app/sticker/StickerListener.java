package app.sticker;

/**
 * Events of a StickerView, reported to its stickerListener.
 */
public interface StickerListener {
    // A sticker was added.
    void onStickerAdded(Sticker sticker);

    // A sticker was tapped.
    void onStickerClicked(Sticker sticker);

    // A sticker's EDIT icon was tapped, or the sticker was double-tapped.
    void onStickerEdit(Sticker sticker);

    // The selection was cleared by a tap beside every sticker.
    void onSelectionCleared();

    // The selected sticker was deleted.
    void onStickerDeleted();

    // A sticker was grabbed, moved, and let go.
    void onStart();

    void onIdle();

    void onIdleEnd();

    // A sticker was flipped.
    void onDone();
}
