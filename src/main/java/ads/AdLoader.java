package ads;

/** The type of BackdropActivity.adLoader, a field that nothing sets or reads. */
public final class AdLoader {
}
