/*
 * Holds only static members; the two maps are mutable shared HashMaps, so any entry put into them
 * is seen by every screen that reads them.
 */
package com.midavia.weatherapps;

import java.util.HashMap;
import java.util.Map;

/**
 * Theme constants shared by the screens: old theme keys mapped to their current names, the theme
 * keys a widget may use, and the survey page.
 */
public class WeatherStyles {
    public static final String SURVEY_URL = "https://www.midavia.com/survey";

    /** Old theme key to current theme key; a key that is not here is current. */
    public static final Map<String, String> styleAliases = new HashMap<>();

    /** Theme key to its display name. */
    public static final Map<String, String> styleMap = new HashMap<>();
}
