package reactive;

import rx.internal.util.SubscriptionList;

/**
 * Bridge: rx.Subscriber (RxJava 1.3.8, rb.g_2) as TaggedCallback's map operator names it;
 * subscriptions = its subscription list (private in the served class, so this list is added to it
 * and goes when the subscriber unsubscribes).
 */
public abstract class ChildSubscriber extends rb.g_2 {
    public final SubscriptionList subscriptions = new SubscriptionList();

    {
        add(subscriptions);
    }
}
