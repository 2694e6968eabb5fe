package kotlin.coroutines;

/** Stand-in for a coroutine-context element type (kotlin.coroutines.i_2) that androidx/lifecycle/j0_2.kt tests. */
public interface i_2 {
}
