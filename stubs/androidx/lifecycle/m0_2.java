package androidx.lifecycle;

/**
 * Stand-in for lifecycle's saved-state-handles ViewModel (m0_2, newer than the served
 * lifecycle 2.3.1) that androidx/lifecycle/j0_2.kt and k0_2.kt create: a served ViewModel.
 */
public class m0_2 extends ViewModel {
}
