// Stand-in for Firebase Firestore (not served): one document by id. A cache read of a document that is
// not cached fails, as on a device; server reads fill the cache.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<DocumentSnapshot> get(Source source) {
        if (source == Source.CACHE) {
            Map<String, Object> doc = db.store(collection, true).get(id);
            if (doc == null) return Tasks.forException(new FirebaseFirestoreException("Failed to get document from cache."));
            return Tasks.forResult(new DocumentSnapshot(id, doc, true));
        }
        // DEFAULT and SERVER both read the seeded server, which never fails, so there is no
        // offline fallback to the cache as in Firestore.
        Map<String, Object> doc = db.store(collection, false).get(id);
        if (doc != null) db.cacheDocument(collection, id, doc);
        return Tasks.forResult(new DocumentSnapshot(id, doc, false));
    }
}
