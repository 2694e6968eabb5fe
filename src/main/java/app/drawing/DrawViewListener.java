package app.drawing;

/**
 * Told when a DrawView gains a stroke (drawn or redone).
 */
public interface DrawViewListener {
    void onViewAdd(DrawView drawView);
}
