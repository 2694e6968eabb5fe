package x3;

import java.util.concurrent.atomic.AtomicLong;

import rx.internal.operators.BackpressureUtils;

/**
 * RxJava's BackpressureUtils under a short name: d = getAndAddRequest (adds n to the
 * requested count, capped at Long.MAX_VALUE).
 */
public final class b_2 {

    public static long d(AtomicLong requested, long n) {
        return BackpressureUtils.getAndAddRequest(requested, n);
    }
}
