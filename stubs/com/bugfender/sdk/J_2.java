// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): a log session with its id.
package com.bugfender.sdk;

public class J_2 {
    private long id;

    public long l() {
        return id;
    }

    public void b(long id) {
        this.id = id;
    }
}
