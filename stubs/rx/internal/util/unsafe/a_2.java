package rx.internal.util.unsafe;

/**
 * Stand-in for an RxJava internal (a_2, reached by no job): a bounded queue of the pool.
 */
public interface a_2 {
}
