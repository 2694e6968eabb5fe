package kotlinx.coroutines;

/** Stand-in for a job's incomplete state (j0_2), as privacysandbox b_2.kt tests it. */
public interface j0_2 {
}
