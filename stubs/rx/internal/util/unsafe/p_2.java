package rx.internal.util.unsafe;

/**
 * Stand-in for an RxJava internal (p_2, reached by no job): a bounded queue with a
 * single consumer, of the given capacity.
 */
public class p_2 implements a_2 {
    public p_2(int capacity) {
    }
}
