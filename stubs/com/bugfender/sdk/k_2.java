// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): an upload error kind.
package com.bugfender.sdk;

public class k_2 extends h {
    public k_2(r1_2 cause) {
        super(cause);
    }
}
