/*
 * Holds one location's identity, coordinates, current conditions, forecast lists, alerts and
 * wallpaper choice as a mutable bean with getters and setters. Readings that depend on units live
 * in paired metric and US string fields, and a Units argument picks the field on both read and
 * write. Display text defaults to "--" until a refresh fills it. Freshness is judged by comparing
 * lastRefeshed, an epoch-millisecond string, with the one-hour limit.
 */
package com.midavia.weatherapps.weatherapi.model;

import android.content.Context;

import app.model.WeatherAlert;

import java.util.ArrayList;
import java.util.UUID;

/**
 * One saved location plus its latest weather. The whole object is written to and read back from
 * default_weather_data.json with Gson, so every field is plain data. Readings that depend on the
 * unit system are kept once per unit.
 */
public class WeatherDataObject {

    /**
     * Only US is checked in the accessors below, so METRIC and null both mean the metric fields.
     */
    public enum Units { METRIC, US }

    /** Data older than this counts as stale. */
    private static final long STALE_AFTER_MS = 60 * 60 * 1000L;

    /**
     * Each new object gets a random UUID; Gson calls the no-argument constructor when reading, so
     * a stored id overwrites it, and a record without an id gets a new one on each load.
     */
    private String id = UUID.randomUUID().toString();
    /**
     * "--" is the placeholder text until real data is set; the fields that default to an empty
     * string display as blank instead.
     */
    private String city = "--";
    private double lat;
    private double lng;
    private String timeZone = "--";
    private String country = "--";
    /**
     * Null until a location lookup fills it.
     */
    private ACWMetaData accuWeatherMetaData;

    private String conditionCode = "unknown";
    private String currentCondition = "";
    /**
     * isNight returns false until setNight is called.
     */
    private boolean night;
    private String celsius;
    /**
     * Each reading has a metric string and a US string; setting one unit leaves the other
     * unchanged, so both must be set to keep them in step.
     */
    private String temperatureMetric = "--";
    private String temperatureUs = "--";
    private String feelsLikeMetric = "--";
    private String feelsLikeUs = "--";
    private double feelsLikeF;
    private String feelsLikeCelsius;
    private String heatIndexMetric = "--";
    private String heatIndexUs = "--";
    private String windChillMetric = "--";
    private String windChillUs = "--";
    private String temperatureHighMetric = "--";
    private String temperatureHighUs = "--";
    private String temperatureLowMetric = "--";
    private String temperatureLowUs = "--";
    private long reportedReadTimeDelta;
    private Double cloudCover;
    private String humidity = "--";
    private String uvIndex = "--";
    private String observationLocation = "";
    private String windMetric = "--";
    private String windUs = "--";
    private String windDir = "";
    private String windGustMetric = "--";
    private String windGustUs = "--";
    private String visibilityMetric = "--";
    private String visibilityUs = "--";
    private String pressureMetric = "--";
    private String pressureUs = "--";
    private String dewPointMetric = "--";
    private String dewPointUs = "--";
    private String precipNextHourMetric = "--";
    private String precipNextHourUs = "--";
    private double precipNextHourInches;
    private String sunrise = "--";
    private String sunset = "--";
    private String moonPhase = "";
    /**
     * 0 until setMoonIcon is called.
     */
    private int moonIcon;
    private String moonIllumination = "";

    /**
     * Has no initializer, so getDaysArray returns null until this is assigned, unlike the hourly
     * list.
     */
    public ArrayList<WeatherDataObjectDay> mDaysArray;
    /**
     * Starts empty; getHoursArrays hands out this same list, so callers that add to it change this
     * object.
     */
    public ArrayList<WeatherDataObjectHour> mHoursArrays = new ArrayList<>();

    private boolean hasAlerts;
    /**
     * Not null at construction, but setWeatherAlertsList stores whatever it is given, null
     * included.
     */
    private ArrayList<WeatherAlert> weatherAlertsList = new ArrayList<>();
    /**
     * Epoch milliseconds as text; "0" makes a new object stale at once, since any current time is
     * more than an hour past 0.
     */
    private String lastRefeshed = "0";
    private String caption;
    private String captionTitle;
    private boolean lastGeoCodingSuccess;
    private boolean reloadDataOnFragmentFlag;
    private String wallpaperId;
    private String wallpaperTheme;
    /**
     * Public, and also set through setIsWallpaperOverride.
     */
    public boolean mIsWallpaperOverride;

    /**
     * Used by Gson, which runs the field initializers above before copying stored values over
     * them.
     */
    public WeatherDataObject() {
    }

    /**
     * There is no setter; the id changes only when Gson reads a stored value.
     */
    public String getId() { return id; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }

    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }

    public ACWMetaData getAccuWeatherMetaData() { return accuWeatherMetaData; }
    public void setAccuWeatherMetaData(ACWMetaData accuWeatherMetaData) { this.accuWeatherMetaData = accuWeatherMetaData; }

    public String getConditionCode() { return conditionCode; }
    public void setConditionCode(String conditionCode) { this.conditionCode = conditionCode; }
    public String getCurrentCondition() { return currentCondition; }
    public void setCurrentCondition(String currentCondition) { this.currentCondition = currentCondition; }

    public boolean isNight() { return night; }
    public void setNight(boolean night) { this.night = night; }
    public void setCelsius(String celsius) { this.celsius = celsius; }

    /**
     * getTemperature(Units.US) returns temperatureUs, and getTemperature(Units.METRIC) returns
     * temperatureMetric; a reading never set returns "--".
     */
    public String getTemperature(Units units) { return units == Units.US ? temperatureUs : temperatureMetric; }
    /**
     * Writes only the field for the given unit; any value other than US, null included, goes to
     * the metric field.
     */
    public void setTemperature(String value, Units units) {
        if (units == Units.US) temperatureUs = value; else temperatureMetric = value;
    }
    public String getFeelsLike(Units units) { return units == Units.US ? feelsLikeUs : feelsLikeMetric; }
    public void setFeelsLike(String value, Units units) {
        if (units == Units.US) feelsLikeUs = value; else feelsLikeMetric = value;
    }
    public void setFeelsLikeF(double feelsLikeF) { this.feelsLikeF = feelsLikeF; }
    public void setFeelsLikeCelsius(String feelsLikeCelsius) { this.feelsLikeCelsius = feelsLikeCelsius; }
    public String getHeatIndex(Units units) { return units == Units.US ? heatIndexUs : heatIndexMetric; }
    public void setHeatIndex(String value, Units units) {
        if (units == Units.US) heatIndexUs = value; else heatIndexMetric = value;
    }
    public String getWindChill(Units units) { return units == Units.US ? windChillUs : windChillMetric; }
    public void setWindChill(String value, Units units) {
        if (units == Units.US) windChillUs = value; else windChillMetric = value;
    }
    public String getTemperatureHigh(Units units) { return units == Units.US ? temperatureHighUs : temperatureHighMetric; }
    public void setTemperatureHigh(String value, Units units) {
        if (units == Units.US) temperatureHighUs = value; else temperatureHighMetric = value;
    }
    public String getTemperatureLow(Units units) { return units == Units.US ? temperatureLowUs : temperatureLowMetric; }
    public void setTemperatureLow(String value, Units units) {
        if (units == Units.US) temperatureLowUs = value; else temperatureLowMetric = value;
    }

    public long getReportedReadTimeDelta() { return reportedReadTimeDelta; }
    public void setReportedReadTimeDelta(long reportedReadTimeDelta) { this.reportedReadTimeDelta = reportedReadTimeDelta; }
    public void setCloudCover(Double cloudCover) { this.cloudCover = cloudCover; }
    public String getHumidity() { return humidity; }
    public void setHumidity(String humidity) { this.humidity = humidity; }
    public String getUVIndex() { return uvIndex; }
    public void setUVIndex(String uvIndex) { this.uvIndex = uvIndex; }
    public String getObservationLocation() { return observationLocation; }
    public void setObservationLocation(String observationLocation) { this.observationLocation = observationLocation; }

    public String getWind(Units units) { return units == Units.US ? windUs : windMetric; }
    public void setWind(String value, Units units) {
        if (units == Units.US) windUs = value; else windMetric = value;
    }
    public String getWindDir() { return windDir; }
    public void setWindDir(String windDir) { this.windDir = windDir; }
    public String getWindGust(Units units) { return units == Units.US ? windGustUs : windGustMetric; }
    public void setWindGust(String value, Units units) {
        if (units == Units.US) windGustUs = value; else windGustMetric = value;
    }
    public String getVisibility(Units units) { return units == Units.US ? visibilityUs : visibilityMetric; }
    public void setVisibility(String value, Units units) {
        if (units == Units.US) visibilityUs = value; else visibilityMetric = value;
    }
    public String getPressure(Units units) { return units == Units.US ? pressureUs : pressureMetric; }
    public void setPressure(String value, Units units) {
        if (units == Units.US) pressureUs = value; else pressureMetric = value;
    }
    public String getDewPoint(Units units) { return units == Units.US ? dewPointUs : dewPointMetric; }
    public void setDewPoint(String value, Units units) {
        if (units == Units.US) dewPointUs = value; else dewPointMetric = value;
    }
    public String getPrecipNextHour(Units units) { return units == Units.US ? precipNextHourUs : precipNextHourMetric; }
    public void setPrecipNextHour(String value, Units units) {
        if (units == Units.US) precipNextHourUs = value; else precipNextHourMetric = value;
    }
    public void setPrecipNextHourInches(double precipNextHourInches) { this.precipNextHourInches = precipNextHourInches; }
    /** The widget's precipitation reading: the next hour's amount. */
    public String getPrecip(Units units) { return getPrecipNextHour(units); }

    public String getSunrise() { return sunrise; }
    public void setSunrise(String sunrise) { this.sunrise = sunrise; }
    public String getSunset() { return sunset; }
    public void setSunset(String sunset) { this.sunset = sunset; }
    public String getMoonPhase() { return moonPhase; }
    public void setMoonPhase(String moonPhase) { this.moonPhase = moonPhase; }
    public int getMoonIcon() { return moonIcon; }
    public void setMoonIcon(int moonIcon) { this.moonIcon = moonIcon; }
    public String getMoonIllumination() { return moonIllumination; }
    public void setMoonIllumination(String moonIllumination) { this.moonIllumination = moonIllumination; }

    /**
     * May be null; see mDaysArray.
     */
    public ArrayList<WeatherDataObjectDay> getDaysArray() { return mDaysArray; }
    public ArrayList<WeatherDataObjectHour> getHoursArrays() { return mHoursArrays; }

    public boolean isHasAlerts() { return hasAlerts; }
    public void setHasAlerts(boolean hasAlerts) { this.hasAlerts = hasAlerts; }
    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<WeatherAlert> getWeatherAlertsList() { return weatherAlertsList; }
    public void setWeatherAlertsList(ArrayList<WeatherAlert> weatherAlertsList) { this.weatherAlertsList = weatherAlertsList; }

    /**
     * Returns the raw string; isWeatherDataStale is where it is parsed.
     */
    public String getLastRefeshed() { return lastRefeshed; }
    public void setLastRefeshed(String lastRefeshed) { this.lastRefeshed = lastRefeshed; }
    public void setCaption(String caption) { this.caption = caption; }
    public void setCaptionTitle(String captionTitle) { this.captionTitle = captionTitle; }
    public void setLastGeoCodingSuccess(boolean lastGeoCodingSuccess) { this.lastGeoCodingSuccess = lastGeoCodingSuccess; }
    public void setReloadDataOnFragmentFlag(boolean reloadDataOnFragmentFlag) { this.reloadDataOnFragmentFlag = reloadDataOnFragmentFlag; }

    /** True when the last refresh (epoch ms) is older than an hour. */
    public boolean isWeatherDataStale(Context context) {
        // Subtracts the parsed refresh time from the current clock; a refresh time in the future
        // gives a negative difference and is never stale.
        try {
            // If lastRefeshed is now minus 3,600,001, the difference is one ms over the limit and
            // the data is stale; data exactly 3,600,000 ms old is not yet stale.
            return System.currentTimeMillis() - Long.parseLong(lastRefeshed) > STALE_AFTER_MS;
        } catch (NumberFormatException e) {
            // A null or non-numeric lastRefeshed throws NumberFormatException and is reported as
            // not stale.
            return false;
        }
    }

    public String getWallpaperId() { return wallpaperId; }
    public void setWallpaperId(String wallpaperId) { this.wallpaperId = wallpaperId; }
    public String getWallpaperTheme() { return wallpaperTheme; }
    public void setWallpaperTheme(String wallpaperTheme) { this.wallpaperTheme = wallpaperTheme; }
    /**
     * Stores into the public field mIsWallpaperOverride; no getter reads it.
     */
    public void setIsWallpaperOverride(boolean override) { this.mIsWallpaperOverride = override; }
}
