// Stand-in for Firebase Firestore (not served): one document as read, or a missing one (data null).
package com.google.firebase.firestore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(String id, Map<String, Object> data, boolean fromCache) {
        this.id = id;
        this.data = data;
        this.metadata = new SnapshotMetadata(fromCache);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public Object get(String field) {
        // Looks the name up as one key, so a dotted path like "a.b" does not reach a nested map as
        // it does in Firestore.
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Date getDate(String field) {
        return (Date) get(field);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
