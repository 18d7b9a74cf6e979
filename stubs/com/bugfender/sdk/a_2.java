// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its static remote-log call. Here it writes to logcat.
package com.bugfender.sdk;

public class a_2 {
    public static void a(String tag, String text) {
        android.util.Log.d("BF/" + tag, text);
    }
}
