// Stand-in for the HyBid ad SDK (not served): the device-info listener type.
package net.pubnative.lite.sdk;

public class DeviceInfo {
    public interface Listener {
        void onInfoLoaded();
    }
}
