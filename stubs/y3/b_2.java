package y3;

import e6.a_2;
import e6.i_2;

/** Stand-in for a Play-services continuation (y3.b_2.i) that ResultContinuation chains: it passes the task's result on. */
public class b_2 implements a_2 {
    public static final b_2 i = new b_2();

    @Override
    public Object p(i_2 task) {
        return task.f();
    }
}
