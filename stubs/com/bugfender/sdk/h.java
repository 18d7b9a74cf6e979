// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its base upload exception.
package com.bugfender.sdk;

public class h extends Exception {
    public h(String message) {
        super(message);
    }

    public h(Throwable cause) {
        super(cause);
    }
}
