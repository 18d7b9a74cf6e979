// Stands in for Firebase components (com.google.firebase.inject, not served): a value provider.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
