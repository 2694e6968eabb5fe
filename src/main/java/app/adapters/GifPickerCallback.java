package app.adapters;

/**
 * Marks the screen that hosts the GIF cards (Home); ContentAdapter holds it as this type, and a tap
 * on a card (GifViewHolder) reaches the screen through it.
 */
public interface GifPickerCallback {
}
