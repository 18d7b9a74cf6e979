package com.google.firebase.database.collection;

/** Stand-in for Firebase database-collection (not served): only the members that the project's files call. */
public class ImmutableSortedMap {
}
