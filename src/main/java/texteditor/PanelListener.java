package texteditor;

/**
 * Told when the text editor is left by the back key.
 */
public interface PanelListener {
    void onDismiss();
}
