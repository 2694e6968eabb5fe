package database;

/** Stand-in for the Realtime Database component that hands out the database of a host. */
public class DatabaseProvider {
    public DatabaseInstance get(Object repoInfo) {
        return new DatabaseInstance(repoInfo);
    }
}
