package rx.internal.operators;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Bridge: RxJava 1.3.8's map subscriber (OnSubscribeMap.MapSubscriber, package-private and final)
 * under the name e_2: a = the subscriber that maps each value for the child.
 */
public final class e_2 implements Subscription {
    public final OnSubscribeMap.MapSubscriber<Object, Object> a;

    public e_2(Subscriber child, Func1 mapper) {
        a = new OnSubscribeMap.MapSubscriber<Object, Object>(child, mapper);
    }

    @Override
    public void unsubscribe() {
        a.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return a.isUnsubscribed();
    }
}
