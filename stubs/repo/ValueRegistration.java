/*
 * Holds a listener and its query; DataRepo reads only these two.
 */
package repo;

import java.util.concurrent.atomic.AtomicBoolean;

import database.ValueEventListener;
import query.QueryTarget;

/** Stand-in for the Realtime Database's value listener registration on a query. */
public class ValueRegistration {
    public final DataRepo repo;
    public final ValueEventListener listener;
    public final QueryTarget spec;
    public boolean registered;
    public final AtomicBoolean removed = new AtomicBoolean();
    public RegistrationTracker tracker;

    public ValueRegistration(DataRepo repo, ValueEventListener listener, QueryTarget spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }
}
