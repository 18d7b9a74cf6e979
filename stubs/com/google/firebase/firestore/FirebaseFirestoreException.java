// Stand-in for Firebase Firestore (not served): the failure of a read.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Carries no error code, unlike Firestore's exception.
     */
    public FirebaseFirestoreException() {
    }

    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
