// Stands in for the Smaato SDK's DI container (com.smaato.sdk.core.di, not served): the object graph handed to providers.
package com.smaato.sdk.core.di;

public class DiConstructor {
}
