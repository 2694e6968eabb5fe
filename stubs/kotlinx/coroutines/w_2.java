package kotlinx.coroutines;

/** Stand-in for a deferred job type (w_2) that privacysandbox b_2.kt turns into a future. */
public interface w_2 {
}
