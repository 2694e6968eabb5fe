package rx.internal.schedulers;

/** Stand-in for an RxJava scheduler internal (a_2): the worker pool whose evictor threads NamedThreadFactory kind 2 names. */
public class a_2 {
    // The workers waiting to be reused, and the set of all workers (d.d removes one): TaskRunner
    // kind 5 evicts the expired ones.
    public final java.util.concurrent.ConcurrentLinkedQueue c = new java.util.concurrent.ConcurrentLinkedQueue();
    public final Workers d = new Workers();

    public static class Workers {
        public void d(d_2 worker) {
        }
    }
}
