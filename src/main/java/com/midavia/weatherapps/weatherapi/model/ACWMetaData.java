/*
 * Holds the name, country, postal code, location key and coordinates of one looked-up location;
 * only the key and coordinates have getters.
 */
package com.midavia.weatherapps.weatherapi.model;

/**
 * The AccuWeather location found for a place: its location key and the coordinates it was looked
 * up for, kept with the WeatherDataObject so the key is reused until the place moves.
 */
public class ACWMetaData {
    private String localizedName;
    private String countryId;
    private String postalCode;
    private String locationKey;
    /**
     * Boxed, so a missing coordinate stays null, and unboxing it in a caller would throw.
     */
    private Double lat;
    private Double lng;

    public ACWMetaData(String localizedName, String countryId, String postalCode, String locationKey, Double lat, Double lng) {
        this.localizedName = localizedName;
        this.countryId = countryId;
        this.postalCode = postalCode;
        this.locationKey = locationKey;
        this.lat = lat;
        this.lng = lng;
    }

    public String getLocationKey() { return locationKey; }
    public Double getLat() { return lat; }
    public Double getLng() { return lng; }
}
