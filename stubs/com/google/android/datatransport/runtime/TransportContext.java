package com.google.android.datatransport.runtime;

/** Stand-in for Google datatransport runtime internals (not served): only the members that the project's files call. */
public class TransportContext {
}
