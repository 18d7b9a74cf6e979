package com.criteo.publisher.j0;

/** Stand-in for the Criteo ad SDK (not served): only the members that the project's files call. */
public class g_2 {
}
