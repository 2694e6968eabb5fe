package snackbar;

/** Stand-in for the snackbar's show/dismiss callback type that SnackbarUtils.show takes. */
public interface SnackbarCallback {
}
