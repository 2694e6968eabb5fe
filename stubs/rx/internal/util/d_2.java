package rx.internal.util;

/**
 * Stand-in for an RxJava internal (d_2, reached by no job): the pool of ring-buffer
 * queues, f its queue kind (0 single consumer, other many).
 */
public class d_2 extends a_2 {
    public int f;
}
