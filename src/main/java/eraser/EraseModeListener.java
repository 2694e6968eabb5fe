package eraser;

/**
 * What the erase canvas is given to report to (EraseAiListener). The canvas reports nothing that
 * the screens read, so it declares no method.
 */
public interface EraseModeListener {
}
