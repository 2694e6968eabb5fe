package rb;

import rx.Observable;
import rx.Subscriber;

/**
 * rx.Observable.OnSubscribe under a short name: a(subscriber) = call(subscriber).
 */
public interface a_2 extends Observable.OnSubscribe<Object> {

    void a(Object subscriber);

    @Override
    default void call(Subscriber<? super Object> subscriber) {
        a(subscriber);
    }
}
