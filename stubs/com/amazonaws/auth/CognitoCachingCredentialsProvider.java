// Stand-in for the AWS Android SDK (not served): Cognito credentials for an identity pool. No identity
// service is called; the stand-in clients accept any provider.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    /**
     * All three arguments are dropped; the SDK builds its identity client from them.
     */
    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
