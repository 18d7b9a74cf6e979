/*
 * Consumer that stores the last Subscription passed to accept in s for the caller to read; any
 * other argument fails the cast.
 */
package rx.internal.util;

public final class SubscriptionConsumer implements io.reactivex.functions.Consumer {
    public org.reactivestreams.Subscription s;


    @Override
    public void accept(Object v) throws Exception {
        this.s = (org.reactivestreams.Subscription) v;
    }
}
