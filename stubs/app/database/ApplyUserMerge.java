package app.database;

import repo.NodePath;

/** Stand-in for the Realtime Database's apply-merge step run in a persistence transaction (TaskDispatcher case 1). */
public class ApplyUserMerge implements Runnable {
    public ApplyUserMerge(SyncTree syncTree, NodePath path, UserWriteRecord.Merge merge, long writeId, UserWriteRecord.Merge resolved) {
    }

    @Override
    public void run() {
    }
}
