// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): an error while mapping an error.
package com.bugfender.sdk;

public class l_2 extends h {
    public l_2(Exception cause) {
        super(cause);
    }
}
