package rx.internal.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for an RxJava internal (a_2, reached by no job): an object pool, a its queue,
 * b and c its smallest and largest size (TaskRunner's last kind keeps it between them).
 */
public class a_2 {
    public final Queue a = new ConcurrentLinkedQueue();
    public int b;
    public int c;
}
