package app.utils;

import java.util.Collections;
import java.util.List;

/** Appends colour codes to a palette list. */
public final class PaletteUtils {
    public static void addAll(List list, String... colors) {
        Collections.addAll(list, colors);
    }
}
