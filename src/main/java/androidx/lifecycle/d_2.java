package androidx.lifecycle;

/**
 * A lifecycle observer type under its minified name (HomeActivity declares it and overrides
 * nothing).
 */
public interface d_2 extends LifecycleObserver {
}
