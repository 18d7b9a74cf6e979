// Stand-in for the AppLovin MAX SDK (not served): the configuration an initialization reports.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
