// Stand-in for the AWS Android SDK (not served): the mobile client with its Cognito identity. No
// identity service is called; the stand-in clients accept any provider, and initialize calls back at
// once with a result.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class AWSMobileClient {
    private static AWSMobileClient instance;

    private final AWSCredentialsProvider credentialsProvider = new AWSCredentialsProvider() {
    };
    /**
     * This configuration is empty, not the app's awsconfiguration resource that the SDK reads.
     */
    private final AWSConfiguration configuration = new AWSConfiguration();

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) {
            instance = new AWSMobileClient();
        }
        return instance;
    }

    public void initialize(Context context, AWSStartupHandler handler) {
        handler.onComplete(new AWSStartupResult());
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }
}
