<<<<<<< HEAD
package com.google.firebase.firestore;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class FirebaseFirestoreException extends Exception {
=======
// Stand-in for Firebase Firestore (not served): the failure of a read.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException() {
    }

    public FirebaseFirestoreException(String message) {
        super(message);
    }
>>>>>>> i6
}
