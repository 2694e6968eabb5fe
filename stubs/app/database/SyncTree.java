package app.database;

import com.google.android.gms.internal.ads.o0_2;

/** Stand-in for the Realtime Database's sync tree and its persistence (TaskDispatcher case 1). */
public class SyncTree {
    public final Persistence persistence = new Persistence();

    public SyncTree(Repository.DatabaseContext context, o0_2 treeIds, Object listener) {
    }

    public static class Persistence {
        public void runInTransaction(Runnable work) {
            work.run();
        }
    }
}
