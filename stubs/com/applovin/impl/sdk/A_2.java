// Stand-in for an AppLovin SDK utility (not served) under its renamed name: a Bundle of two string pairs.
package com.applovin.impl.sdk;

import android.os.Bundle;

public class A_2 {
    public static Bundle a(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
