package app.core;

/**
 * Stand-in for the Firebase app (FirebaseApp) as TaskDispatcher's Firebase cases read it (no app
 * code dispatches them); the app start itself uses platform.AppInstance.
 */
public class AppInstance {
    public final Options options = new Options();
    public final String name = "[DEFAULT]";

    public void checkNotDeleted() {
    }

    public String persistenceKey() {
        return name;
    }

    public void addListener(Object listener) {
    }

    public static class Options {
        public String appId;
    }
}
