// Stand-in for Firebase Storage (not served): every bucket is a replica of one folder of files,
// stubs/storage (system property "storage.root"); uploads go to target/storage-uploads
// ("storage.uploads"), which reads look at first.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage("default");
    }

    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(StorageReference.parse(url)[0]);
    }

    /** A gs://bucket/path address. */
    public StorageReference getReferenceFromUrl(String url) {
        String[] parts = StorageReference.parse(url);
        return new StorageReference(parts[0], parts[1]);
    }

    static File root() {
        return new File(System.getProperty("storage.root", "stubs/storage"));
    }

    static File uploads() {
        return new File(System.getProperty("storage.uploads", "target/storage-uploads"));
    }
}
