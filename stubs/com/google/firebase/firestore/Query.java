// Stand-in for Firebase Firestore (not served): filters over one collection, answered from the server
// documents (Source.SERVER), the local cache (Source.CACHE) or the server with the cache as fallback.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore db;
    final String collection;
    private final List<Object[]> filters;

    Query(FirebaseFirestore db, String collection, List<Object[]> filters) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
    }

    private Query where(String op, String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{op, field, value});
        return new Query(db, collection, f);
    }

    public Query whereEqualTo(String field, Object value) {
        return where("==", field, value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where("array-contains", field, value);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        return where("in", field, values);
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<QuerySnapshot> get(Source source) {
        boolean fromCache = source == Source.CACHE;
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        // Documents come in seed insertion order in this stub, not in Firestore's default order by
        // document id.
        for (Map.Entry<String, Map<String, Object>> e : db.store(collection, fromCache).entrySet()) {
            if (!matches(e.getValue())) continue;
            if (!fromCache) db.cacheDocument(collection, e.getKey(), e.getValue());
            docs.add(new QueryDocumentSnapshot(e.getKey(), e.getValue(), fromCache));
        }
        return Tasks.forResult(new QuerySnapshot(docs, fromCache));
    }

    private boolean matches(Map<String, Object> doc) {
        for (Object[] f : filters) {
            Object v = doc.get((String) f[1]);
            boolean ok;
            // Objects.equals keeps boxed types apart, so whereEqualTo(field, 1) with an Integer
            // never matches a seeded Long 1, which Firestore would match; "in" filters behave the
            // same way.
            if (f[0].equals("==")) ok = doc.containsKey((String) f[1]) && Objects.equals(v, f[2]);
            else if (f[0].equals("in")) ok = ((Collection) f[2]).contains(v);
            else ok = v instanceof Collection && ((Collection) v).contains(f[2]);
            if (!ok) return false;
        }
        return true;
    }
}
