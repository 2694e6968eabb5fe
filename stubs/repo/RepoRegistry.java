package repo;

/** Stand-in for the Realtime Database's repo registry: makes the repo of a host. */
public class RepoRegistry {
    public static DataRepo createRepo(Object repoInfo, Object config) {
        return new DataRepo();
    }
}
