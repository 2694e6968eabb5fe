package appupdate;

/** Stand-in for Play Core's update options. */
public final class HslItem {
    public static HslItem create() {
        return new HslItem();
    }
}
