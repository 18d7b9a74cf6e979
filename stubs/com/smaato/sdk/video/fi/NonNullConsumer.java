package com.smaato.sdk.video.fi;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public interface NonNullConsumer<X> {
    void accept(X value);
}
