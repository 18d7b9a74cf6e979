/*
 * Plain holder for one entry in a location list: a display name, its coordinates, and a flag
 * marking the entry that stands for the device's current location.
 */
package app.location3;

public class LocationItem {
    private boolean current;
    private double lat;
    private double lng;
    public String name;

    public double getLat() {
        return lat;
    }
    public double getLng() {
        return lng;
    }
    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean b) {
        current = b;
    }
    public void setLat(double v) {
        lat = v;
    }
    public void setLng(double v) {
        lng = v;
    }
}
