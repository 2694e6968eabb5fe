package wb;

import rb.g_2;
import rx.observers.SafeSubscriber;

/**
 * rx.observers.SafeSubscriber under a short name: wraps a subscriber so that it gets at
 * most one terminal call and is unsubscribed after it.
 */
public final class a_2 extends g_2 {

    public final SafeSubscriber<Object> safe;

    public a_2(g_2 actual) {
        super(actual, true);
        this.safe = new SafeSubscriber<>(actual);
    }

    @Override
    public final void c() {
        safe.onCompleted();
    }

    @Override
    public final void d(Throwable e) {
        safe.onError(e);
    }

    @Override
    public final void e(Object value) {
        safe.onNext(value);
    }
}
