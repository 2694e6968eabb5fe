package query;

import repo.NodePath;

/** Stand-in for the Realtime Database's query spec: a path and its params. */
public class QueryTarget {
    public final NodePath path;
    public final QueryOptions params;

    public QueryTarget(NodePath path, QueryOptions params) {
        this.path = path;
        this.params = params;
    }

    public static QueryTarget forPath(NodePath path) {
        return new QueryTarget(path, QueryOptions.DEFAULT);
    }

    public boolean isDefault() {
        return params == QueryOptions.DEFAULT;
    }
}
