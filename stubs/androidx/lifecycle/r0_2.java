package androidx.lifecycle;

/** Bridge: the served ViewModelStoreOwner under the name r0_2 (androidx/lifecycle/k0_2.kt). */
public interface r0_2 extends ViewModelStoreOwner {
}
