package kotlinx.coroutines;

/** Stand-in for a coroutines context-element kind (q_2) that androidx/lifecycle/j0_2.kt tests for. */
public interface q_2 extends kotlin.coroutines.i_2 {
}
