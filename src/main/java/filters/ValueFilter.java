package filters;

/** AdjustConfig as Backdrop uses it: its uniform's place is named valueLocation. */
public final class ValueFilter extends AdjustConfig {

    public int valueLocation;

    public ValueFilter(int kind) {
        super(kind);
    }
}
