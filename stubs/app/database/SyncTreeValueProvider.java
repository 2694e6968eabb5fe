package app.database;

import repo.NodePath;

/** Stand-in for the Realtime Database's value provider over a sync tree path (TaskDispatcher case 1). */
public class SyncTreeValueProvider {
    public SyncTreeValueProvider(SyncTree syncTree, NodePath path) {
    }
}
