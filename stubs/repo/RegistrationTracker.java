package repo;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Realtime Database's registry of the listeners added (ZombieEventManager). */
public class RegistrationTracker {
    public static final RegistrationTracker INSTANCE = new RegistrationTracker();
    public final Map registrations = new HashMap();
}
