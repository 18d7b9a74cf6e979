package com.smaato.sdk.core.util;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class Either {
}
