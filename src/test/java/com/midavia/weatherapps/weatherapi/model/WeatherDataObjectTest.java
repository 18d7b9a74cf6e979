/*
 * Serializes a WeatherDataObject through Gson into a one-element JSON array file, reads it back
 * and checks each part. The object carries a city, a metric temperature, AccuWeather metadata, one
 * day, one hour and one alert. Values that were never set come back as their defaults.
 */
package com.midavia.weatherapps.weatherapi.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.model.WeatherAlert;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The whole object survives LocationStore's file form: Gson objects in a JSON array file. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataObjectTest {

    @Test
    public void survivesFileRoundTrip() throws Exception {
        WeatherDataObject wdo = new WeatherDataObject();
        wdo.setCity("Oslo");
        wdo.setTemperature("5°", WeatherDataObject.Units.METRIC);
        wdo.setAccuWeatherMetaData(new ACWMetaData("Oslo", "no", "0150", "254946", 59.9, 10.7));
        WeatherDataObjectDay day = new WeatherDataObjectDay();
        day.setHigh("7", WeatherDataObject.Units.US);
        // The days list is replaced with a fresh one before adding, while the hours list is added
        // to as it stands.
        wdo.mDaysArray = new java.util.ArrayList<>();
        wdo.mDaysArray.add(day);
        WeatherDataObjectHour hour = new WeatherDataObjectHour();
        hour.setPop("40");
        wdo.mHoursArrays.add(hour);
        WeatherAlert alert = new WeatherAlert();
        alert.setTitle("Storm");
        wdo.getWeatherAlertsList().add(alert);

        Context context = RuntimeEnvironment.getApplication();
        // The file sits in the app's private files directory.
        File file = context.getFileStreamPath("default_weather_data.json");
        JSONArray array = new JSONArray();
        // Each object is stored as one JSON object element of the array, exactly as Gson writes
        // it.
        array.put(new JSONObject(new Gson().toJson(wdo)));
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(array.toString());
        }
        JSONArray read = new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        WeatherDataObject back = new Gson().fromJson(read.get(0).toString(), WeatherDataObject.class);

        // The id is compared against the original, so it must travel through the JSON and not be
        // made anew on load.
        assertEquals(wdo.getId(), back.getId());
        assertEquals("Oslo", back.getCity());
        assertEquals("5°", back.getTemperature(WeatherDataObject.Units.METRIC));
        // Only the current temperature was set, so the high still reads "--", its unset value.
        assertEquals("--", back.getTemperatureHigh(WeatherDataObject.Units.US));
        assertEquals("254946", back.getAccuWeatherMetaData().getLocationKey());
        assertEquals("7", back.getDaysArray().get(0).getHigh(WeatherDataObject.Units.US));
        // The day's pop was never set and reads "0", unlike the hour's "40".
        assertEquals("0", back.getDaysArray().get(0).getPop());
        assertEquals("40", back.getHoursArrays().get(0).getPop());
        assertEquals("Storm", back.getWeatherAlertsList().get(0).getTitle());
    }
}
