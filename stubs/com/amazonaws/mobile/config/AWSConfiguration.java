// Stand-in for the AWS Android SDK (not served): the SDK's configuration file contents.
package com.amazonaws.mobile.config;

/**
 * Holds nothing; the SDK's class parses a JSON configuration.
 */
public class AWSConfiguration {
}
