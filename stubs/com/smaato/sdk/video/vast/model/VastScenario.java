package com.smaato.sdk.video.vast.model;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VastScenario {
}
