// Stand-in for the AWS Android SDK (not served): what supplies credentials to a client.
package com.amazonaws.auth;

/**
 * No methods here; the SDK's interface declares getCredentials and refresh.
 */
public interface AWSCredentialsProvider {
}
