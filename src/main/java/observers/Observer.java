package observers;

/**
 * Receives values, then one terminal event: an error or completion.
 */
public interface Observer<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
