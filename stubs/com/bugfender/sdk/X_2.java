// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): a parsed log record.
package com.bugfender.sdk;

public interface X_2 {
}
