/*
 * Observables of a single null value: the constructor subscribes each subscriber to a new scalar
 * observable, and c moves that emission onto a scheduler.
 */
package rx.internal.util;

import rb.c_2;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

/**
 * rx.internal.util.ScalarSynchronousObservable under a short name (it emits
 * null): c(scheduler) = scalarScheduleOn.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 extends c_2 {

    public h_2() {
        super(subscriber -> ScalarSynchronousObservable.create((Object) null).unsafeSubscribe((Subscriber) subscriber));
    }

    public final c_2 c(Scheduler scheduler) {
        // Built once here and shared by every later subscription.
        Observable<Object> scheduled = ScalarSynchronousObservable.create((Object) null).scalarScheduleOn(scheduler);
        return new c_2(subscriber -> scheduled.unsafeSubscribe((Subscriber) subscriber));
    }
}
