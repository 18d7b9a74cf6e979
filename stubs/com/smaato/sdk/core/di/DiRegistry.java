// Stands in for the Smaato SDK's DI container (com.smaato.sdk.core.di, not served): where modules register providers.
package com.smaato.sdk.core.di;

public class DiRegistry {
}
