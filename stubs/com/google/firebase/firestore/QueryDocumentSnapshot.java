// Stand-in for Firebase Firestore (not served): a document of a query result (always exists).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data, boolean fromCache) {
        super(id, data, fromCache);
    }
}
