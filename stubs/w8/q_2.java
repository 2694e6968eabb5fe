package w8;

/**
 * Stand-in for Firebase Messaging's topic subscriber (w8.q_2) as TaskCallback reads it:
 * its store (h) has no pending topic operation here, so it never syncs.
 */
public class q_2 {
    public final Store h = new Store();
    public boolean g;

    public void f(long delaySeconds) {
    }

    public static class Store {
        public Object a() {
            return null;
        }
    }
}
