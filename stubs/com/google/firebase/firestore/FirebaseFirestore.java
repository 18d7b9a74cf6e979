// Stand-in for Firebase Firestore (not served): documents of a seed file (stubs/firestore/seed.json, or the
// path in system property "firestore.seed") on a "server", and a local cache that server reads fill.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    /** collection -> id -> fields, as the server holds them and as this device has cached them */
    final Map<String, Map<String, Map<String, Object>>> server = new LinkedHashMap<>();
    final Map<String, Map<String, Map<String, Object>>> cache = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            // Reads the seed file on the first call, where Firestore needs an initialized default
            // app instead; an unreadable file throws IllegalStateException from load.
            instance.load(System.getProperty("firestore.seed", "stubs/firestore/seed.json"));
        }
        return instance;
    }

    /** Starts again from the seed file with an empty cache. */
    public static synchronized void reset() {
        // Firestore has no static reset; after this call, the next getInstance builds a new
        // instance from the seed, so the cache starts empty.
        instance = null;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    // An internal step of transactions (no project file runs transactions)
    public static Object c(FirebaseFirestore a, java.util.concurrent.Executor b, com.google.firebase.firestore.Transaction.Function c, com.google.firebase.firestore.core.Transaction d) {
        return null;
    }

    private void load(String file) {
        Map<String, Map<String, Map<String, Object>>> seed;
        try (Reader r = new FileReader(file)) {
            seed = new Gson().fromJson(r, Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("Firestore seed " + file, e);
        }
        for (Map.Entry<String, Map<String, Map<String, Object>>> col : seed.entrySet()) {
            Map<String, Map<String, Object>> docs = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> doc : col.getValue().entrySet()) {
                Map<String, Object> fields = new LinkedHashMap<>();
                for (Map.Entry<String, Object> f : doc.getValue().entrySet()) fields.put(f.getKey(), value(f.getValue()));
                docs.put(doc.getKey(), fields);
            }
            server.put(col.getKey(), docs);
        }
    }

    private static final Pattern TODAY = Pattern.compile("\\{today:([^}]+)\\}");

    /** Whole numbers become Long; {"date": ISO-8601} a Date; "{today:pattern}" today's date in that pattern. */
    private static Object value(Object v) {
        // Gson reads every JSON number as Double, so a whole one like 3.0 becomes Long 3 and a
        // whole-valued double field cannot be seeded, though Firestore can store one.
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return ((Double) v).longValue();
        if (v instanceof Map && ((Map) v).containsKey("date")) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse((String) ((Map) v).get("date"));
            } catch (Exception e) {
                throw new IllegalArgumentException(String.valueOf(v), e);
            }
        }
        if (v instanceof String) {
            Matcher m = TODAY.matcher((String) v);
            if (m.matches()) return new SimpleDateFormat(m.group(1)).format(new Date());
        }
        if (v instanceof List) {
            List<Object> l = new java.util.ArrayList<>();
            for (Object o : (List) v) l.add(value(o));
            return l;
        }
        return v;
    }

    Map<String, Map<String, Object>> store(String collection, boolean fromCache) {
        Map<String, Map<String, Map<String, Object>>> s = fromCache ? cache : server;
        Map<String, Map<String, Object>> docs = s.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            s.put(collection, docs);
        }
        return docs;
    }

    /** A server read leaves the documents it returned in the cache. */
    void cacheDocument(String collection, String id, Map<String, Object> fields) {
        store(collection, true).put(id, new LinkedHashMap<>(fields));
    }
}
