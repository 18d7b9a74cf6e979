// Stand-in for Firebase Installations: the served library needs a configured Firebase project
// (FirebaseApp options), which the project does not ship. The installation id is made on this
// device, once per process, and not registered with any server.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    /**
     * Only hex digits here, whereas real installation ids use URL-safe base64 characters.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
