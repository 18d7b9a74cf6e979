// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): a log record.
package com.bugfender.sdk;

public interface s_2 {
}
