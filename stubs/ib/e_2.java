package ib;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for a library object (ib.e_2) that the unreached TaskCallback(TimeUnit)
 * (type 20) makes from a time unit; it keeps the unit, nothing reads it.
 */
public class e_2 {
    public final TimeUnit unit;

    public e_2(TimeUnit unit) {
        this.unit = unit;
    }
}
