// Stand-in for Firebase Storage (not served): a path in a bucket, read from and written to the
// folders that FirebaseStorage names.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    static String[] parse(String url) {
        if (!url.startsWith("gs://")) throw new IllegalArgumentException("not a gs:// url: " + url);
        String rest = url.substring(5);
        int slash = rest.indexOf('/');
        if (slash < 0) return new String[]{rest, ""};
        return new String[]{rest.substring(0, slash), rest.substring(slash + 1).replaceAll("/+$", "")};
    }

    public StorageReference child(String pathString) {
        // Joins without normalizing, so child("/b/") on "a" gives "a//b/" here, whereas the real
        // child trims and collapses slashes to "a/b".
        return new StorageReference(bucket, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private File file() {
        File uploaded = new File(FirebaseStorage.uploads(), path);
        return uploaded.exists() ? uploaded : new File(FirebaseStorage.root(), path);
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File f = file();
        if (!f.isFile()) return Tasks.forException(new StorageException("Object does not exist at location: " + this));
        if (f.length() > maxDownloadSizeBytes) return Tasks.forException(new StorageException("the maximum allowed buffer size was exceeded"));
        try {
            return Tasks.forResult(Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            return Tasks.forException(new StorageException(e.toString()));
        }
    }

    public Task<Void> delete() {
        File f = new File(FirebaseStorage.uploads(), path);
        // Only removes uploaded files, so an object found only under storage.root fails here,
        // whereas the real delete removes any existing object.
        if (!f.delete()) return Tasks.forException(new StorageException("Object does not exist at location: " + this));
        return Tasks.forResult(null);
    }

    /**
     * Returns a finished Task, whereas the real putFile returns an UploadTask that runs in the
     * background.
     */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        File f = new File(FirebaseStorage.uploads(), path);
        try (InputStream in = "file".equals(uri.getScheme()) ? Files.newInputStream(new File(uri.getPath()).toPath())
                : ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            f.getParentFile().mkdirs();
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new UploadTask.TaskSnapshot(this));
        } catch (Exception e) {
            return Tasks.forException(new StorageException(e.toString()));
        }
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
