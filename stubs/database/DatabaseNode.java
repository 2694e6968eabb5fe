package database;

import core.QueryBase;
import query.QueryOptions;
import repo.DataRepo;
import repo.NodePath;

/** Stand-in for a Realtime Database reference (DatabaseReference): a path in a repo. */
public class DatabaseNode extends QueryBase {
    public DatabaseNode(DataRepo repo, NodePath path) {
        this.repo = repo;
        this.path = path;
        this.params = QueryOptions.DEFAULT;
    }
}
