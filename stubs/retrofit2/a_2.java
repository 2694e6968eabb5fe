package retrofit2;

/**
 * Stand-in for a library class (retrofit2.a_2) that the unreached library copies use as
 * a plain no-argument object: the disk cache's trim registry and clock (app/cache) and the
 * Realtime Database's disconnect tree (TaskDispatcher case 1).
 */
public class a_2 {
    public static final a_2 i = new a_2();
}
