package app.sticker;

/**
 * Events of a StickerView, reported to its stickerListener.
 */
public interface ProgressListener {
    // A sticker was added.
    void showDownloadProgress(Sticker sticker);

    // A sticker was tapped.
    void onStickerProgress(Sticker sticker);

    // A sticker's EDIT icon was tapped, or the sticker was double-tapped.
    void onStickerEdit(Sticker sticker);

    // The selection was cleared by a tap beside every sticker.
    void hideBanner();

    // The selected sticker was deleted.
    void hideBannerAfterLoad();

    // A sticker was grabbed, moved, and let go.
    void onStart();

    void onIdle();

    void onIdleEnd();

    // A sticker was flipped.
    void onDone();
}
