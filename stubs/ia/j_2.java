package ia;

/** Stand-in for the second OneSignal language interface (ia.j_2) that TaskCallback implements. */
public interface j_2 {
    String getLanguage();
}
