package kotlinx.coroutines;

/** Stand-in for a coroutines context-element kind (g0_2) that androidx/lifecycle/j0_2.kt tests for. */
public interface g0_2 extends kotlin.coroutines.i_2 {
}
