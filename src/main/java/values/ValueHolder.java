package values;

/**
 * One layer of BlurProcessor's effect: its kind (1 ghost, 2 lighten, 3 darken), how far it is
 * moved (offsetX, offsetY), how much larger it is drawn (scaleX, scaleY, in percent) and how much
 * it is blurred (strength).
 */
public final class ValueHolder {

    public final int type;
    public float offsetX;
    public float offsetY;
    public float scaleX;
    public float scaleY;
    public float strength;

    public ValueHolder(int type) {
        this.type = type;
    }
}
