package app.interaction;

/**
 * Marks the screen that hosts the picker's folder list; a tap on a folder reaches it through this
 * type (FolderClickListener).
 */
public interface FolderPickerListener {
}
