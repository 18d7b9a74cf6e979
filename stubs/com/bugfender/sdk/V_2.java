// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): device ids for token upload.
package com.bugfender.sdk;

public interface V_2 {
    String a();

    String l();
}
