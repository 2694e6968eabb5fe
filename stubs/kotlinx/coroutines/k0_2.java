package kotlinx.coroutines;

/** Stand-in for a job's boxed incomplete state (k0_2) and its content a. */
public class k0_2 {
    public final Object a;

    public k0_2(Object a) {
        this.a = a;
    }
}
