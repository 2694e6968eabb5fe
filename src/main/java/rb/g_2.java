/*
 * Subclasses supply c, d and e; the final onCompleted, onError and onNext only forward to them, so
 * the Rx callbacks can't be overridden directly.
 */
package rb;

import rx.Subscriber;

/**
 * rx.Subscriber under a short name: c() = onCompleted, d() = onError, e() = onNext,
 * h() = setProducer.
 */
public abstract class g_2 extends Subscriber<Object> {

    public g_2() {
        super();
    }

    /**
     * With shareSubscriptions true, this subscriber shares the given subscriber's subscription
     * list.
     */
    public g_2(Subscriber<?> subscriber, boolean shareSubscriptions) {
        super(subscriber, shareSubscriptions);
    }

    public abstract void c();

    public abstract void d(Throwable e);

    public abstract void e(Object value);

    public final void h(d_2 producer) {
        setProducer(producer);
    }

    @Override
    public final void onCompleted() {
        c();
    }

    @Override
    public final void onError(Throwable e) {
        d(e);
    }

    @Override
    public final void onNext(Object value) {
        e(value);
    }
}
