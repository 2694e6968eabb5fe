package f7;

import rx.Observer;
import rx.exceptions.Exceptions;

/**
 * rx.exceptions.Exceptions under a short name: E = throwIfFatal, F = throwOrReport.
 */
public final class b_2 {

    public static void E(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    public static void F(Throwable t, Observer<?> observer) {
        Exceptions.throwOrReport(t, observer);
    }
}
