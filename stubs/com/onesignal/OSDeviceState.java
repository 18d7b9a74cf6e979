// Stand-in for OneSignal's device state (not served): this device never registers with the push
// server here, so it has no OneSignal user id.
package com.onesignal;

public class OSDeviceState {
    public String getUserId() {
        return null;
    }
}
