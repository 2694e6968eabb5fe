package app.adapters;

/** Stand-in for the Realtime Database's host info (host, namespace, secure), also the repo's info (TaskDispatcher case 1). */
public class FilterAdapter {
    public final String host;
    public final String namespace;
    public final boolean secure;

    public FilterAdapter(String host, String namespace, boolean secure) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }
}
