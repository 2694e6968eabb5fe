package app.strings;

/** Stand-in for a string-size helper (TaskDispatcher case 4): room for the text plus the fixed part. */
public class StringSizes {
    public static int capacityFor(String text, int fixed) {
        return String.valueOf(text).length() + fixed;
    }
}
