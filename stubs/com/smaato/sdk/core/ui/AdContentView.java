package com.smaato.sdk.core.ui;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class AdContentView {
}
