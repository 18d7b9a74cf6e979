/*
 * A plain mutable holder with getters and setters. A new instance has resultCode 0, which is none
 * of the listed outcomes, and a null name and error until they are set.
 */
package app.model;

/**
 * Result of a reverse-geocoding step: resultCode is the outcome (1 found, 2 no usable name,
 * 3 no address, 4 failed), cityName the city name, error the cause of a failure.
 */
public class LoadState {
    private int resultCode;
    private String cityName;
    private Exception error;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public Exception getError() { return error; }
    public void setError(Exception error) { this.error = error; }
}
