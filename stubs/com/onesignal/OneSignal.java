// Stand-in for the OneSignal push SDK (not served): tags kept in memory for this process.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
    private static final JSONObject tags = new JSONObject();

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static void sendTags(JSONObject values) {
        try {
            for (java.util.Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // An empty-string value is stored as a tag here, whereas the real SDK deletes that
                // tag.
                tags.put(key, values.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void getTags(OSGetTagsHandler handler) {
        handler.tagsAvailable(tags);
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState();
    }
}
