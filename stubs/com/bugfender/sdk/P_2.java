// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its log store.
package com.bugfender.sdk;

import app.support2.LogFileOrder;

public interface P_2 extends LogFileOrder {
    J_2 l();

    T_2<W_2> t();

    T_2<s_2> n();

    void o(long id);
}
