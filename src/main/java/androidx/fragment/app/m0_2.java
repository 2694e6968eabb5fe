package androidx.fragment.app;

/**
 * FragmentManager under a short name, as the activity's x() hands it out.
 */
public final class m0_2 {

    public final FragmentManager manager;

    public m0_2(FragmentManager manager) {
        this.manager = manager;
    }
}
