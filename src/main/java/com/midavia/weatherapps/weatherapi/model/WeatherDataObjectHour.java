/*
 * Holds one forecast hour as display strings, plus its epoch time in milliseconds and a day/night
 * flag. The temperature is kept once per unit: Units.US picks the US field, and any other value,
 * null included, picks the metric one.
 */
package com.midavia.weatherapps.weatherapi.model;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject.Units;

/**
 * One forecast hour of a WeatherDataObject.
 */
public class WeatherDataObjectHour {
    private String hour = "";
    private long timestampInMilli;
    private boolean night;
    private String conditionCode = "unknown";
    /**
     * Unlike the day's "0", the hourly chance of precipitation starts at "--" until it is set.
     */
    private String pop = "--";
    private String tempMetric = "--";
    private String tempUs = "--";

    public String getHour() { return hour; }
    public void setHour(String hour) { this.hour = hour; }
    public long getTimestampInMilli() { return timestampInMilli; }
    public void setTimestampInMilli(long timestampInMilli) { this.timestampInMilli = timestampInMilli; }
    public boolean isNight() { return night; }
    public void setNight(boolean night) { this.night = night; }
    public String getConditionCode() { return conditionCode; }
    public void setConditionCode(String conditionCode) { this.conditionCode = conditionCode; }
    public String getPop() { return pop; }
    public void setPop(String pop) { this.pop = pop; }
    public String getTemp(Units units) { return units == Units.US ? tempUs : tempMetric; }
    public void setTemp(String value, Units units) {
        if (units == Units.US) tempUs = value; else tempMetric = value;
    }
}
