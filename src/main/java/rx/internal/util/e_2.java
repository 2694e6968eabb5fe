package rx.internal.util;

/**
 * rx.internal.util.RxRingBuffer under a short name: d = SIZE.
 */
public final class e_2 {

    public static final int d = RxRingBuffer.SIZE;
}
