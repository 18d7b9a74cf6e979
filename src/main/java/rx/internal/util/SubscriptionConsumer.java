package rx.internal.util;

/**
 * Keeps the last value it accepted.
 */
public final class SubscriptionConsumer implements functions.Consumer2 {
    public disposables.Subscription s;


    @Override
    public void accept(Object v) throws Exception {
        // Throws ClassCastException if the value is not a Subscription.
        this.s = (disposables.Subscription) v;
    }
}
