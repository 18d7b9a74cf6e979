// Stand-in for the AWS Android SDK (not served): told when the mobile client has started.
package com.amazonaws.mobile.client;

public interface AWSStartupHandler {
    void onComplete(AWSStartupResult result);
}
