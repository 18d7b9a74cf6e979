package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config (not served): only the members that the project's files call. */
public class ConfigContainer {
}
