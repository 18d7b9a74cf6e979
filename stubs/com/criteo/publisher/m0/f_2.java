package com.criteo.publisher.m0;

/** Stand-in for the Criteo ad SDK (not served): only the members that the project's files call. */
public enum f_2 {
    NONE, LOADING, LOADED, FAILED
}
