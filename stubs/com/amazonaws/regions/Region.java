// Stand-in for the AWS Android SDK (not served): a region object.
package com.amazonaws.regions;

public class Region {
    private final Regions name;

    private Region(Regions name) {
        this.name = name;
    }

    /**
     * Each call gives a new object, where the SDK hands back its shared region carrying endpoints.
     */
    public static Region getRegion(Regions region) {
        return new Region(region);
    }

    public Regions getName() {
        return name;
    }
}
