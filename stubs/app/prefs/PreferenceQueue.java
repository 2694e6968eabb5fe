package app.prefs;

/** Stand-in for Firebase Messaging's preference-backed queue (TaskDispatcher case 6): items, preferences, key, separator. */
public class PreferenceQueue {
    public Object items;
    public Object preferences;
    public Object key;
    public Object separator;
}
