package app.adapters;

/** One HSL swatch: the drawable that shows its colour. */
public final class HslItem {

    public final int drawableRes;

    public HslItem(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
