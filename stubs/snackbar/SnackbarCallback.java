package snackbar;

/** Stand-in for the snackbar's show/dismiss callback type that SnackbarUtils.show takes. */
public interface SnackbarCallback {
    default void onShown() {
    }

    /** event: why it went (2 timeout, 4 replaced by the next one). */
    default void onDismissed(int event) {
    }
}
