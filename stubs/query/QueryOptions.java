package query;

/** Stand-in for the Realtime Database's query params; only the default (whole node) is used. */
public class QueryOptions {
    public static final QueryOptions DEFAULT = new QueryOptions();
}
