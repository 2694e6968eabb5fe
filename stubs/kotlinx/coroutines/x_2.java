package kotlinx.coroutines;

/**
 * Stand-in for a job (x_2) and its state q(): a result, an m_2 failure, a k0_2 box or a
 * j0_2 while running. No coroutine job runs here; its state is the plain null result.
 */
public class x_2 implements w_2 {
    public Object q() {
        return null;
    }
}
