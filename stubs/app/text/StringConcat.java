package app.text;

/** Stand-in for a concatenation helper (TaskDispatcher case 1). */
public class StringConcat {
    public static String concat(String text, long value) {
        return text + value;
    }
}
