// Stand-in for the AWS Android SDK (not served): the mobile client with its Cognito identity. No
// identity service is called; the stand-in clients accept any provider.
package com.amazonaws.mobile.client;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class AWSMobileClient {
    private static AWSMobileClient instance;

    private final AWSCredentialsProvider credentialsProvider = new AWSCredentialsProvider() {
    };
    private final AWSConfiguration configuration = new AWSConfiguration();

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) {
            instance = new AWSMobileClient();
        }
        return instance;
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }
}
