package app.database;

/** Stand-in for the Realtime Database's auth-token listener of a repo (TaskDispatcher case 1). */
public class AuthCallback {
    public AuthCallback(Repository repository) {
    }
}
