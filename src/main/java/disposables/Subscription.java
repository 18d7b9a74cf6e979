package disposables;

/**
 * A handle on a running subscription.
 */
public interface Subscription {
}
