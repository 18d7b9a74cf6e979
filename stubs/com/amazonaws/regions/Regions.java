// Stand-in for the AWS Android SDK (not served): region names.
package com.amazonaws.regions;

public enum Regions {
    /**
     * Only one region; the SDK's enum lists them all.
     */
    US_WEST_2
}
