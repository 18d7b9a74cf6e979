// Stand-in for Firebase Firestore (not served): the documents a query matched.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final SnapshotMetadata metadata;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, boolean fromCache) {
        this.documents = documents;
        this.metadata = new SnapshotMetadata(fromCache);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        // Its remove() deletes from this snapshot, whereas Firestore's iterator does not support
        // removal.
        return documents.iterator();
    }
}
