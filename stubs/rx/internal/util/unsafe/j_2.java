package rx.internal.util.unsafe;

/**
 * Stand-in for an RxJava internal (j_2, reached by no job): a bounded queue with a
 * multi consumer, of the given capacity.
 */
public class j_2 implements a_2 {
    public j_2(int capacity) {
    }
}
