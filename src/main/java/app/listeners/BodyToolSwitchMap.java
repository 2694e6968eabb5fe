/*
 * Lookup table from iType ordinal to a case number: 1 to 5 for REFINE, ENHANCE, HEIGHT, WAIST and
 * HIPS, and 0 for every other ordinal. Each store is guarded, so a constant missing from iType at
 * run time leaves its slot at 0 instead of failing class initialisation.
 */
package app.listeners;

import com.calravik.app.tools.iType;

public abstract class BodyToolSwitchMap {
    public static final int[] caseByOrdinal = new int[iType.values().length];

    static {
        try {
            caseByOrdinal[iType.REFINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[iType.ENHANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[iType.HEIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[iType.WAIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[iType.HIPS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
