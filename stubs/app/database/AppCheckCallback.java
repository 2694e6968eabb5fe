package app.database;

/** Stand-in for the Realtime Database's app-check-token listener of a repo (TaskDispatcher case 1). */
public class AppCheckCallback {
    public AppCheckCallback(Repository repository) {
    }
}
