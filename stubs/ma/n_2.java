package ma;

/**
 * Stand-in for a GL renderer library internal (n_2, reached by no job): the render
 * thread's manager, whose lock f is released (a()) and notified (TaskRunner kind 1).
 */
public class n_2 {
    public final Lock f = new Lock();

    public static class Lock {
        public void a() {
        }
    }
}
