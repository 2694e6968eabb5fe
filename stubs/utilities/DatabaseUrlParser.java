package utilities;

import android.net.Uri;

import repo.NodePath;

/** Stand-in for the Realtime Database's URL parser and its assertion helper. */
public class DatabaseUrlParser {
    public static ParsedDatabaseUrl parseUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        return new ParsedDatabaseUrl(uri.getHost(), new NodePath(path));
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("hardAssert failed");
        }
    }
}
