// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its paged log store.
package com.bugfender.sdk;

import java.io.File;
import java.util.List;

import app.support2.PageResult;

public interface T_2<X> {
    void e(X item);

    void j();

    PageResult<X> i(int kind);

    boolean f(List<File> files);

    void d(File file);
}
