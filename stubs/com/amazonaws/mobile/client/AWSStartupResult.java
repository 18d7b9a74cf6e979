// Stand-in for the AWS Android SDK (not served): the outcome of the mobile client's start-up.
package com.amazonaws.mobile.client;

public class AWSStartupResult {
}
