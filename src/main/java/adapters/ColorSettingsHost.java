package adapters;

/** A screen that hosts PaletteAdapter's palette (Art); the adapter's click casts it to the screen. */
public interface ColorSettingsHost {
}
