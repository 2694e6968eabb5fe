package filter;

/**
 * The settings a glitch effect starts with: x and y at 1, where the screen sets its sliders on
 * each pick.
 */
public final class FilterSettings {
    public static final FilterSettings defaults = new FilterSettings(1.0f, 1.0f);

    public final float x;
    public final float y;

    public FilterSettings(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
