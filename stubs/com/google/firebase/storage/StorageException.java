// Stand-in for Firebase Storage (not served): a failed download, upload or delete.
package com.google.firebase.storage;

public class StorageException extends Exception {
    StorageException(String message) {
        super(message);
    }
}
