package database;

import platform.AppInstance;
import repo.DataRepo;

/** Stand-in for a Realtime Database instance (FirebaseDatabase): its host, config and lazy repo. */
public class DatabaseInstance {
    public DataRepo repo;
    public final Object repoInfo;
    public final Object config = AppInstance.getInstance().options;

    public DatabaseInstance(Object repoInfo) {
        this.repoInfo = repoInfo;
    }
}
