// Stands in for Firebase components (com.google.firebase.inject, not served): a value that comes later.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
