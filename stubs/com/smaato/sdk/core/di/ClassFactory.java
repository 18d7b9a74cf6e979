// Stands in for the Smaato SDK's DI container (com.smaato.sdk.core.di, not served): a provider of one type.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
