package app.database;

import app.actions.TypedHandler;
import app.adapters.FilterAdapter;
import app.connection.PersistentConnection;
import app.core.AppInstance;

/**
 * Stand-in for the Realtime Database's repo with the members TaskDispatcher case 1 (its deferred
 * set-up; no app code dispatches it) reads and sets. The app start uses repo.DataRepo.
 */
public class Repository {
    public FilterAdapter info;
    public DatabaseContext context;
    public PersistentConnection connection;
    public TypedHandler infoHandler;
    public retrofit2.a_2 disconnectHandler;
    public com.google.common.collect.a0_2 transactionQueue;
    public SyncTree infoSyncTree;
    public SyncTree serverSyncTree;
    public Object serverClock;
    public final Logger logger = new Logger();

    public void updateInfo(Object key, Object value) {
    }

    /** The database's context: platform, log writer, token providers, runners, user agent, app. */
    public static class DatabaseContext {
        public Platform platform;
        public Object logWriter;
        public Object authTokenProvider;
        public Object appCheckTokenProvider;
        public Object userAgent;
        public AppInstance app;
        public EventTarget eventTarget;

        public Platform platform() {
            return platform;
        }

        public Object newTaskRunner() {
            return null;
        }
    }

    /** The Android platform: its context (b) and app (d). */
    public static class Platform {
        public Object b;
        public Object d;
    }

    public static class EventTarget {
        public Object runner;
    }

    public static class Logger {
        public boolean isDebugEnabled() {
            return false;
        }

        public void debug(String message, Object error) {
        }
    }
}
