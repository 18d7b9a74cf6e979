package com.smaato.sdk.video.vast.tracking.macro;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class PlayerState {
}
