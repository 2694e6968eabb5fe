package rx.internal.operators;

import java.util.Iterator;

import rb.d_2;
import rb.g_2;

/**
 * The from-Iterable producer (OnSubscribeFromIterable.IterableProducer) under a short name:
 * emits the iterator's items to the subscriber as they are requested, then completes.
 */
public final class c_2 implements d_2 {

    public final OnSubscribeFromIterable.IterableProducer<Object> producer;

    public c_2(g_2 subscriber, Iterator iterator) {
        this.producer = new OnSubscribeFromIterable.IterableProducer<Object>(subscriber, iterator);
    }

    @Override
    public final void e(long n) {
        producer.request(n);
    }
}
