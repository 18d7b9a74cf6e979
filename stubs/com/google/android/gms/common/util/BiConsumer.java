package com.google.android.gms.common.util;

/** Stand-in for play-services-basement's BiConsumer (not served): only the members that the project's files call. */
public interface BiConsumer {
}
