package app.utilities;

/** Stand-in for the Realtime Database's assertion helper (TaskDispatcher case 1). */
public class Assertions {
    public static void hardAssert(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
