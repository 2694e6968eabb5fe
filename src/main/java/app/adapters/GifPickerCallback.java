package app.adapters;

/**
 * Marks the screen that hosts the GIF cards (Home); a tap on a card reaches it through this type
 * (GifViewHolder).
 */
public interface GifPickerCallback {
}
