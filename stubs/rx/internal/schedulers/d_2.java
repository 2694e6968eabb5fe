package rx.internal.schedulers;

/**
 * Stand-in for an RxJava scheduler internal (d_2, reached by no job): a cached worker,
 * j its expiry time in nanoseconds (TaskRunner kind 5).
 */
public class d_2 {
    public long j;
}
