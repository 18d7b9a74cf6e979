// Stand-in for Firebase Firestore (not served): where a get reads from.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT, SERVER, CACHE
}
