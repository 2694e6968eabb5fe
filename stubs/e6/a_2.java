package e6;

/** Stand-in for a Play-services task Continuation (e6.a_2). */
public interface a_2 {
    Object p(i_2 task);
}
