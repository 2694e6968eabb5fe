package q8;

/** Stand-in for OneSignal's language provider interface (q8.a_2) that TaskCallback implements. */
public interface a_2 {
    String getLanguage();
}
