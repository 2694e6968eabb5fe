/*
 * Adapts an OnSubscribeLift, built from a parent and the operator field of the given object, so
 * that calling a passes the subscriber on to the lift.
 */
package rx.internal.operators;

import rb.a_2;
import rx.Subscriber;

/**
 * rx.internal.operators.OnSubscribeLift under a short name: (parent onSubscribe, operator).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 implements a_2 {

    public final OnSubscribeLift<Object, Object> lift;

    public d_2(a_2 parent, j0.a_2 operator) {
        this.lift = new OnSubscribeLift<>(parent, operator.operator);
    }

    @Override
    public final void a(Object subscriber) {
        // The cast fails at run time if anything other than a Subscriber arrives.
        lift.call((Subscriber) subscriber);
    }
}
