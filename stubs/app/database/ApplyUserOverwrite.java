package app.database;

import repo.NodePath;

/** Stand-in for the Realtime Database's apply-overwrite step run in a persistence transaction (TaskDispatcher case 1). */
public class ApplyUserOverwrite implements Runnable {
    public ApplyUserOverwrite(SyncTree syncTree, NodePath path, UserWriteRecord.Node node, long writeId, UserWriteRecord.Node resolved) {
    }

    @Override
    public void run() {
    }
}
