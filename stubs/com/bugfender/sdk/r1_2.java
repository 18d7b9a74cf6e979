// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): a server error with its code.
package com.bugfender.sdk;

public class r1_2 extends Exception {
    private final int code;

    public r1_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
