/*
 * Holds mutable static values, such as the chosen weather and the theme id, that the
 * build-your-own adapters and crop code share; any caller may change them.
 */
package com.midavia.weatherapps.ui.croppicture;

public final class CropSettings {

    public static int cropAspectX = 0;
    public static int cropAspectY = 0;
    public static String weatherId = "99";
    public static String selectedWeather = "";
    public static String conditionSuffix = "_condition";
    public static String pendingImage = "";
    public static int cropQuality = 0;
}
