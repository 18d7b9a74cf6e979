// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): one log chunk.
package com.bugfender.sdk;

import app.support2.MainThreadPoster;

public interface W_2 {
    void b(int sessionId);

    void c(MainThreadPoster poster);
}
