package app.util;

/** The app's string joining helper. */
public final class TextUtil {
    /** Appends the parts to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder.toString();
    }
}
