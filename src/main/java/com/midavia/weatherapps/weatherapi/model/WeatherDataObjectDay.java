/*
 * Holds one forecast day as strings ready for display. Each reading that depends on the unit
 * system (high, low, text forecast, wind, all-day precipitation, snowfall) has a US field and a
 * metric field. A Units argument picks the field on both read and write, so a caller fills each
 * pair with two setter calls and later reads whichever one the unit setting asks for. Unset values
 * keep their defaults: "--" for readings, "unknown" for the condition code, "0" for the chance of
 * precipitation, and "" for the texts.
 */
package com.midavia.weatherapps.weatherapi.model;

import com.midavia.weatherapps.weatherapi.model.WeatherDataObject.Units;

/**
 * One forecast day of a WeatherDataObject. Readings that depend on the unit system are kept once
 * per unit.
 */
public class WeatherDataObjectDay {
    private String day = "";
    private String fullDay = "";
    /**
     * The two fields of a pair start at "--" and are set on their own, so setting one unit leaves
     * the other at "--". For example, after setHigh("21°", Units.METRIC), getHigh(Units.US) still
     * returns "--".
     */
    private String highMetric = "--";
    private String highUs = "--";
    private String lowMetric = "--";
    private String lowUs = "--";
    private String conditionCode = "unknown";
    private String currentCondition = "";
    private String textForecastMetric = "";
    private String textForecastUs = "";
    private String avgHumidity = "--";
    private String avWindMetric = "--";
    private String avWindUs = "--";
    /**
     * The day's chance of precipitation starts at "0", not at the "--" the hour uses, so an unset
     * day reads as zero rather than as a dash.
     */
    private String pop = "0";
    private String precipAllDayMetric = "--";
    private String precipAllDayUs = "--";
    /**
     * Starts false, so a day counts as not snow until a caller marks it.
     */
    private boolean precipTypeSnow;
    private String snowFallMetric = "--";
    private String snowFallUs = "--";

    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getFullDay() { return fullDay; }
    public void setFullDay(String fullDay) { this.fullDay = fullDay; }
    /**
     * Only Units.US selects the US field. Every other value, null included, selects the metric
     * field, and every getter and setter below uses the same test.
     */
    public String getHigh(Units units) { return units == Units.US ? highUs : highMetric; }
    public void setHigh(String value, Units units) {
        if (units == Units.US) highUs = value; else highMetric = value;
    }
    public String getLow(Units units) { return units == Units.US ? lowUs : lowMetric; }
    public void setLow(String value, Units units) {
        if (units == Units.US) lowUs = value; else lowMetric = value;
    }
    public String getConditionCode() { return conditionCode; }
    public void setConditionCode(String conditionCode) { this.conditionCode = conditionCode; }
    public void setCurrentCondition(String currentCondition) { this.currentCondition = currentCondition; }
    public String getTextForecast(Units units) { return units == Units.US ? textForecastUs : textForecastMetric; }
    public void setTextForecast(String value, Units units) {
        if (units == Units.US) textForecastUs = value; else textForecastMetric = value;
    }
    public String getAvgHumidity() { return avgHumidity; }
    public void setAvgHumidity(String avgHumidity) { this.avgHumidity = avgHumidity; }
    public String getAvWind(Units units) { return units == Units.US ? avWindUs : avWindMetric; }
    public void setAvWind(String value, Units units) {
        if (units == Units.US) avWindUs = value; else avWindMetric = value;
    }
    public String getPop() { return pop; }
    public void setPop(String pop) { this.pop = pop; }
    public String getPrecipAllDay(Units units) { return units == Units.US ? precipAllDayUs : precipAllDayMetric; }
    public void setPrecipAllDay(String value, Units units) {
        if (units == Units.US) precipAllDayUs = value; else precipAllDayMetric = value;
    }
    public boolean isPrecipTypeSnow() { return precipTypeSnow; }
    public void setPrecipTypeIsSnow(boolean snow) { this.precipTypeSnow = snow; }
    public String getSnowFall(Units units) { return units == Units.US ? snowFallUs : snowFallMetric; }
    public void setSnowFall(String value, Units units) {
        if (units == Units.US) snowFallUs = value; else snowFallMetric = value;
    }
}
