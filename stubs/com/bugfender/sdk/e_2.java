// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its record parser.
package com.bugfender.sdk;

public interface e_2 {
    X_2 a(String text);
}
