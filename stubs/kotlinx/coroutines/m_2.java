package kotlinx.coroutines;

/** Stand-in for a job's failed state (m_2) and its throwable a. */
public class m_2 {
    public final Throwable a;

    public m_2(Throwable a) {
        this.a = a;
    }
}
