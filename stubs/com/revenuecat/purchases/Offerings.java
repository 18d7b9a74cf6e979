// Stand-in for the RevenueCat SDK 5.x (not served in that version): the offerings of the project.
package com.revenuecat.purchases;

public class Offerings {
    private final Offering current;

    public Offerings(Offering current) {
        this.current = current;
    }

    public Offering getCurrent() {
        return current;
    }
}
