package app.interaction;

/**
 * Marks the screen that hosts the picker's picture grid; a tap on a picture reaches it through
 * this type (ImageSelectClickListener).
 */
public interface ImageSelectionListener {
}
