package rx.internal.util;

/**
 * rx.internal.util.RxRingBuffer under its minified name: d = SIZE.
 */
public final class e_2 {

    public static final int d = RxRingBuffer.SIZE;
}
