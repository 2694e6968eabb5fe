package app.adapters;

/** The screen behind the HSL swatches: a swatch tap sets its channel on it. */
public interface HslListener {
}
