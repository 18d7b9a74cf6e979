// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its logger, here written to logcat.
package com.bugfender.sdk;

public class A_2 {
    public void j(String tag, String text) {
        android.util.Log.d("BF/" + tag, text);
    }
}
