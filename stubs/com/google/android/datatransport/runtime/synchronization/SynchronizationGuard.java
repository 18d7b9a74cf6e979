package com.google.android.datatransport.runtime.synchronization;

/** Stand-in for Google datatransport runtime internals (not served): only the members that the project's files call. */
public interface SynchronizationGuard {
    interface CriticalSection<X> { X execute(); }
}
