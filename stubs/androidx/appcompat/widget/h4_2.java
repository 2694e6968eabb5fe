package androidx.appcompat.widget;

import appcontext.ContextProvider;
import updateservice.ComponentProvider;

/** Stand-in for Play Core's in-app update component: {@code g} provides the update manager. */
public final class h4_2 {
    public final Object g;

    public h4_2(ContextProvider contextProvider) {
        this.g = new ComponentProvider(contextProvider);
    }
}
