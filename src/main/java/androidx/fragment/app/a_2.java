package androidx.fragment.app;

/**
 * A fragment transaction under a short name: new a_2(manager) = beginTransaction(),
 * i() = remove, d(false) = commit().
 */
public final class a_2 {

    public final FragmentTransaction transaction;

    public a_2(m0_2 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    public a_2 i(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
