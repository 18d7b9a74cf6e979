package com.smaato.sdk.core.util.fi;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public interface Supplier {
}
