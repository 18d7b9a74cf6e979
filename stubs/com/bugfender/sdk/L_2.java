// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its upload client.
package com.bugfender.sdk;

import java.util.List;

import app.support2.KeyValue;

public interface L_2 {
    long a(J_2 session) throws h;

    void c(W_2 chunk, J_2 session) throws h;

    void d(String device, String user, KeyValue<?> value) throws h;

    void f(List<s_2> records, J_2 session) throws h;
}
