package e6;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Play-services Task (e6.i_2) as the unreached messaging files use it: a
 * finished task with its result; a continuation runs at once on it.
 */
public class i_2 {
    private final Object result;

    public i_2(Object result) {
        this.result = result;
    }

    public Object f() {
        return result;
    }

    public i_2 d(Executor executor, a_2 continuation) {
        return new i_2(continuation.p(this));
    }
}
