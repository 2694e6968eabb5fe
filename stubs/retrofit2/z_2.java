package retrofit2;

/** Bridge: the served retrofit2.Call (2.9.0) under the name z_2 (TaskCallback.j). */
public interface z_2 extends Call {
}
