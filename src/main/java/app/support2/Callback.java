/*
 * Declares a receiver with one method for the result value and one for the failure.
 */
package app.support2;

/**
 * Receives either the operation's result or the error that stopped it.
 */
public interface Callback<T> {

    void onSuccess(T data);

    void onError(Throwable th);
}
