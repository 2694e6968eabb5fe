/*
 * Acts as a task continuation whose behaviour is chosen by type. Type 1 falls back to binding to
 * the service when the start task's result is 402, under a further check on c0_2. Any other type
 * removes a pair key from an owner's map and passes the task through unchanged. The second
 * constructor builds such an owner: it pairs a thread pool in state with an empty ArrayMap in
 * extra, and the default branch prunes that map under the owner's lock.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.google.android.gms.internal.consent_sdk.c0_2;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class ResultContinuation implements e6.a_2 {
    public final Object extra;
    public final Object state;
    public final int type;

    public ResultContinuation(Object state, int type, Object extra) {
        this.type = type;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Builds an owner instance whose extra holds the pair-keyed map that other continuations
     * remove entries from.
     */
    public ResultContinuation(ThreadPoolExecutor threadPoolExecutor) {
        this.type = 0;
        this.extra = new androidx.collection.ArrayMap();
        this.state = threadPoolExecutor;
    }

    @Override // e6.a_2
    public final Object p(e6.i_2 task) {
        // Only type 1 takes the bind path; every other type is treated as the map cleanup case.
        switch (this.type) {
            case 1:
                Context context = (Context) this.state;
                Intent intent = (Intent) this.extra;
                Object lock = TaskHelper.lock;
                // 402: the service could not be started while in background
                if (c0_2.l() && ((Integer) task.f()).intValue() == 402) {
                    // The bind task's follow-up is chained on ImmediateExecutor, so it runs inline
                    // on whichever thread completes that task.
                    return TaskHelper.bindToService(context, intent).d(ImmediateExecutor.INSTANCE, y3.b_2.i);
                }
                return task;
            default:
                ResultContinuation owner = (ResultContinuation) this.state;
                Pair pair = (Pair) this.extra;
                // Locks the owner itself, so the removal is serialized with any other code that
                // synchronizes on that owner.
                synchronized (owner) {
                    ((Map) owner.extra).remove(pair);
                }
                return task;
        }
    }
}
