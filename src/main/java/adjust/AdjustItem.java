package adjust;

/**
 * One slider of an adjustment. The slider runs from minValue to maxValue with value at its place;
 * originalValue is the filter's value there: low at minValue, origin at 0 and high at maxValue
 * (a slider from 0 goes from origin to high). The saved pair is what cancel goes back to.
 */
public final class AdjustItem {

    public final float low;
    public final float origin;
    public final float high;
    public final float minValue;
    public final float maxValue;
    public float value;
    public float originalValue;
    public float savedValue;
    public float savedOriginalValue;

    public AdjustItem(float low, float origin, float high, float value, float minValue, float maxValue) {
        this.low = low;
        this.origin = origin;
        this.high = high;
        this.minValue = minValue;
        this.maxValue = maxValue;
        setValue(value);
    }

    public void setValue(float value) {
        this.value = value;
        if (value >= 0) {
            originalValue = maxValue == 0 ? origin : origin + (high - origin) * value / maxValue;
        } else {
            originalValue = origin + (origin - low) * value / -minValue;
        }
    }
}
