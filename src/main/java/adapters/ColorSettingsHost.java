package adapters;

/** A screen that hosts ColorAdapter2's palette (Art); the adapter's click casts it to the screen. */
public interface ColorSettingsHost {
}
