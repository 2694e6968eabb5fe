package utilities;

import repo.NodePath;

/** Stand-in for the Realtime Database's parsed URL: the host (repo info) and the path in it. */
public class ParsedDatabaseUrl {
    public final Object repoInfo;
    public final NodePath path;

    public ParsedDatabaseUrl(Object repoInfo, NodePath path) {
        this.repoInfo = repoInfo;
        this.path = path;
    }
}
