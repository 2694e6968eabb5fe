package app.auth;

/** Stand-in for the Realtime Database's token provider that tells listeners of new tokens (TaskDispatcher case 1). */
public class ListenableTokenProvider {
    public void addTokenChangeListener(Object runner, Object listener) {
    }
}
