package platform;

import database.DatabaseProvider;

/**
 * Stand-in for the Firebase app (FirebaseApp) as CalraVik's inlined Realtime Database start reads
 * it. Its options name this machine's local database (repo.DataRepo answers from the JSON file
 * database.json), and its one component is the database provider.
 */
public final class AppInstance {
    private static final AppInstance INSTANCE = new AppInstance();
    public final Options options = new Options();

    public static AppInstance getInstance() {
        return INSTANCE;
    }

    public void ensureActive() {
    }

    public Object getComponent(Class type) {
        return type == DatabaseProvider.class ? new DatabaseProvider() : null;
    }

    public static final class Options {
        public String databaseUrl = "http://127.0.0.1";
        public String projectId;
    }
}
