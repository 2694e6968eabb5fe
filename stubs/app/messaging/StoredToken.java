package app.messaging;

/** Stand-in for Firebase Instance ID's stored token (TaskDispatcher case 5), read from its saved text. */
public class StoredToken {
    public final String token;

    public StoredToken(String token) {
        this.token = token;
    }

    public static StoredToken parse(String saved) {
        return saved == null ? null : new StoredToken(saved);
    }
}
