// Stand-in for Play Core 1.x tasks (not served): a task that is already complete.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs the listener at once, on the calling thread, in this stub.
        listener.onComplete(this);
        return this;
    }
}
