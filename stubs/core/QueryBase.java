package core;

/** Stand-in for the Realtime Database's query base (Query): repo, path and query params. */
public class QueryBase {
    public Object repo;
    public Object path;
    public Object params;
}
