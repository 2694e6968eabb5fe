package app.tasks;

/** Stand-in for the Play tasks' success listener (minified into this package). */
public interface SuccessListener {
    void onSuccess(Object result);
}
