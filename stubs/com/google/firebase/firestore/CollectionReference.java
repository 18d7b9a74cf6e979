// Stand-in for Firebase Firestore (not served): a collection, queried whole or by document id.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path, new ArrayList<>());
    }

    /**
     * Makes no path check in this stub, while Firestore rejects a null or empty id.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(db, collection, id);
    }
}
