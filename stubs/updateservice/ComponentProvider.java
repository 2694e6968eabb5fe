/*
 * Builds one update manager on first provide, then always returns it.
 */
package updateservice;

import appcontext.ContextProvider;
import appupdate.UpdateCore;
import appupdate.UpdateManager;

/** Stand-in for Play Core's provider of the update manager. */
public final class ComponentProvider {
    private final ContextProvider contextProvider;
    private UpdateManager manager;

    public ComponentProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public synchronized Object provide() {
        if (manager == null)
            manager = new UpdateManager(contextProvider.context, new UpdateCore());
        return manager;
    }
}
