// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): an upload error kind.
package com.bugfender.sdk;

public class g_2 extends h {
    public g_2(String message) {
        super(message);
    }
}
