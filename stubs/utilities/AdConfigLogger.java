package utilities;

/**
 * Stand-in for the Realtime Database's path-string checks that CalraVik runs on "adConfig"
 * (root and child forms); the key is plain, so there is nothing to reject.
 */
public class AdConfigLogger {
    public static void logRootPath(String path) {
    }

    public static void logPath(String path) {
    }
}
