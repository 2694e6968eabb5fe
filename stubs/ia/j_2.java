package ia;

/** Stand-in for the second OneSignal language interface (minified ia.j_2) that TaskCallback implements. */
public interface j_2 {
    String getLanguage();
}
