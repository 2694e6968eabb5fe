package reactive;

/**
 * Stands in for RxJava 1's operator function (Observable.Operator) as TaggedCallback implements
 * it: apply(child subscriber) gives the subscriber the source feeds.
 */
public interface SubscriberFunction {
    Object apply(Object subscriber);
}
