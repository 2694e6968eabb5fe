package rx.internal.operators;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for an RxJava operator internal (i_2, reached by no job): a producer, l its
 * requested count, j() its drain (TaskCallback's request).
 */
public class i_2 {
    public final AtomicLong l = new AtomicLong();

    public void j() {
    }
}
