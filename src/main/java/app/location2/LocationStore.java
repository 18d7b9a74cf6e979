/*
 * Keeps one process-wide list of weather locations in memory and persists it in two forms. One is
 * a preference string holding only city, coordinates, time zone and country for each entry; the
 * other is a full Gson copy in the internal file default_weather_data.json. getWeatherData loads
 * lazily from the file and falls back to the preference string when the file is absent, empty or
 * fails to parse. It falls back again to four built-in cities when the preference is unset or
 * malformed. removeLocation and setLocations update only the preference, so the file changes only
 * when writeToFile runs.
 */
package app.location2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.storage.AppPrefs;

import logging.ErrorLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.midavia.weatherapps.AppState;
import com.midavia.weatherapps.FileUtils;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationStore {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LocationStore instance;
    private Context context;

    /**
     * Stays null until getWeatherData or a loader fills it; while it is null, getWeatherData reads
     * storage again.
     */
    private ArrayList<WeatherDataObject> locations;
    private WeatherDataObject selected;

    private LocationStore(Context context) {
        this.context = context;

        AppState.getInstance(context);
    }

    public static LocationStore getInstance(Context context) {

        if (instance == null) {
            // The application context is kept so the singleton does not hold on to an Activity.
            // Contexts passed on later calls are ignored.
            instance = new LocationStore(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Always replaces the list, discarding anything loaded before. After a full parse it also
     * writes the file, so the next cold getWeatherData can read the file instead of the
     * preference.
     */
    private void loadSavedLocations(){
        locations = new ArrayList<>();
        String jsonString = AppPrefs.getString(context, "saved_locations", "");
        Log.e("jsonString", "bjhb " + jsonString);
        if (jsonString.isEmpty())  { // if locations string has never been saved
            loadDefaultLocations();
        } else {
            try {
                JSONArray currentSavedLocations = new JSONArray(jsonString);
                //	Build a new list by parsing each saved location
                for (int loop = 0; loop < currentSavedLocations.length(); loop++) {

                    JSONObject thisObject = currentSavedLocations.getJSONObject(loop);
                    String cityName = thisObject.getString("saved_locations_city");
                    double latitude = thisObject.getDouble("saved_locations_lat");
                    double longitude = thisObject.getDouble("saved_locations_lng");
                    String timezone = "--";   //	placeholder timezone when none was saved
                    if (thisObject.has("saved_timezone"))
                        timezone = thisObject.getString("saved_timezone");

                    // Unlike the time zone, the country code and the other keys above are
                    // required. A missing one throws JSONException, and the whole list is then
                    // replaced by the defaults.
                    String countryCode = thisObject.getString("saved_country_code");

                    WeatherDataObject c  = new WeatherDataObject();
                    c.setCity(cityName);
                    c.setLat(latitude);
                    c.setLng(longitude);
                    c.setTimeZone(timezone);
                    c.setCountry(countryCode);

                    locations.add(c);
                }
                // A failed file write is only logged; the parsed list stays in memory.
                try {
                    //	Write this to the default file
                    writeToFile();

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            } catch (JSONException e) {
                Log.e("jsonString", e.getLocalizedMessage());
                ErrorLogger.logException(e);
                // The entries parsed before the bad one are dropped, so the defaults stand alone.
                locations.clear();
                loadDefaultLocations();
            }
        }

    }

    /**
     * Appends the four built-in cities to the current list without clearing it, then saves them to
     * both the preference and the file. Each coordinate resource is read as "latitude,longitude",
     * so index 0 goes to setLat and index 1 to setLng.
     */
    private void loadDefaultLocations() {
        //	 london
        WeatherDataObject london  = new WeatherDataObject();
        london.setCity(context.getString(R.string.weather_list_1_city));

        String[] loc1 = context.getString(R.string.weather_list_1_cords).split(",");
        float lt = Float.valueOf(loc1[0]);
        float lg = Float.valueOf(loc1[1]);

        london.setLat(lt);
        london.setLng(lg);
        london.setTimeZone("Europe/London");
        london.setCountry("GB");
        locations.add(london);

        //	new york
        WeatherDataObject newyork  = new WeatherDataObject();
        newyork.setCity(context.getString(R.string.weather_list_2_city));

        String[] loc2 = context.getString(R.string.weather_list_2_cords).split(",");
        lt = Float.valueOf(loc2[0]);
        lg = Float.valueOf(loc2[1]);

        newyork.setLat(lt);
        newyork.setLng(lg);
        newyork.setTimeZone("America/New_York");
        newyork.setCountry("US");
        locations.add(newyork);

        //	mountain time
        WeatherDataObject calgary  = new WeatherDataObject();
        calgary.setCity(context.getString(R.string.weather_list_3_city));

        String[] loc3 = context.getString(R.string.weather_list_3_cords).split(",");
        lt = Float.valueOf(loc3[0]);
        lg = Float.valueOf(loc3[1]);

        calgary.setLat(lt);
        calgary.setLng(lg);
        calgary.setTimeZone("America/Edmonton");
        calgary.setCountry("CA");
        locations.add(calgary);

        //	tokyo
        WeatherDataObject tokyo = new WeatherDataObject();
        tokyo.setCity(context.getString(R.string.weather_list_4_city));

        String[] loc4 = context.getString(R.string.weather_list_4_cords).split(",");
        lt = Float.valueOf(loc4[0]);
        lg = Float.valueOf(loc4[1]);

        tokyo.setLat(lt);
        tokyo.setLng(lg);
        tokyo.setTimeZone("Asia/Tokyo");
        tokyo.setCountry("JP");
        locations.add(tokyo);

        // Saving here means the next loadSavedLocations parses these entries instead of building
        // the defaults again.
        saveLocations() ;

        try {
            writeToFile();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

    /**
     * Rewrites the whole preference from the current list, and only these five fields of each
     * entry are kept. A null time zone drops the saved_timezone key, so the entry reloads with
     * "--". A null city or country makes the next parse fail. A NaN or infinite coordinate makes
     * put throw; the exception is caught and logged, and the old preference stays in place.
     */
    private void saveLocations() {
        try {
            JSONArray newLocations = new JSONArray();
            for (WeatherDataObject location: locations) {
                //	Rebuild JSON array with objects to save
                String city = location.getCity();
                double latitude = location.getLat();
                double longitude = location.getLng();
                String tz = location.getTimeZone();
                String cc = location.getCountry();

                JSONObject thisObject = new JSONObject();
                thisObject.put("saved_locations_city", city);
                thisObject.put("saved_locations_lat", latitude);
                thisObject.put("saved_locations_lng", longitude);
                thisObject.put("saved_timezone", tz);
                thisObject.put("saved_country_code", cc);

                newLocations.put(thisObject);
            }

            String jsonString = newLocations.toString();
            Log.e("jsonString", "save " + jsonString);
            AppPrefs.setString(context, "saved_locations", jsonString);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * TimeZone.getTimeZone returns GMT for an ID it does not know, and setID then relabels that
     * zone with the given string. For example, the placeholder "--" gives a calendar at UTC offset
     * zero whose zone ID reads "--". The timestamp is in epoch milliseconds.
     */
    public Calendar getCalendar(long timeStamp, String timeZone) {
        TimeZone myTimezone = TimeZone.getTimeZone(timeZone);
        myTimezone.setID(timeZone);

        Calendar cal = new GregorianCalendar();
        cal.setTimeZone(myTimezone);
        cal.setTimeInMillis(timeStamp);

        return cal;
    }

    public WeatherDataObject getSelected() {
        return selected;
    }

    /**
     * Reads storage only while the list is null. Later calls return the same live list, so changes
     * a caller makes to it go straight into the store without being saved.
     */
    public ArrayList<WeatherDataObject> getWeatherData(){
        Log.e("getWeatherData", context == null ? "true " : "false ");
        if (locations == null) {
            String jsonString;
            try{
                if (context.getFileStreamPath("default_weather_data.json").exists()) {
                    jsonString = FileUtils.readFileAsString(context, "default_weather_data.json");

                    // A null string from the file reader throws at length() and is treated as
                    // unreadable with length zero.
                    int length;
                    boolean readable;
                    try {
                        length = jsonString.length();
                        readable = true;
                    } catch (Exception jsonEx) {
                        ErrorLogger.logException(jsonEx);
                        length = 0;
                        readable = false;
                    }

                    // The file is usable only if it holds non-empty text whose JSON array has at
                    // least one element. A file holding "[]" has length 2 but an empty array, so
                    // it counts as unusable. Text that is not a JSON array throws here and goes to
                    // the outer catch, which also reloads from the preference.
                    boolean usable =  ((length == 0) || (new JSONArray(jsonString).length() == 0))  ? false : readable;
                    if (!usable) {
                        WeatherUtils.logEvent(context, "RESET_CITY", jsonString + " " + AppPrefs.getSessionCount(context));
                        WeatherUtils.logEvent(context, "RESET_CITY", "Weather Data JSON string loaded from sandbox failed to parse.  Had to reload weather data from assets." + AppPrefs.getSessionCount(context));
                        //	Stored data is empty or unreadable: log it and inform the user
                        Exception jsonE = new Exception("Weather Data JSON string loaded from sandbox failed to parse.  Had to reload weather data from assets.");
                        ErrorLogger.logException(jsonE);
                        //	show a message
                        Toast t = Toast.makeText(context.getApplicationContext(), context.getString(R.string.internal_failure_load_weather_city), Toast.LENGTH_SHORT);
                        t.show();
                        // reload from saved preferences
                        loadSavedLocations();

                        // Returns the list built by loadSavedLocations, which has already
                        // rewritten the file.
                        return locations;
                    }

                    // Gson restores every serialized field of each entry, not just the five kept
                    // in the preference.
                    locations = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(jsonString);
                    Gson gson = new Gson();
                    for (int j = 0; j< jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        WeatherDataObject oneCity = gson.fromJson(jsonObject.toString(), WeatherDataObject.class);

                        if (oneCity != null) {
                            if (oneCity.getCity() != null) {
                                Log.e("weatherexception", "city not null");

                                //	debug purposes
                                ErrorLogger.log("Location_" + j, oneCity.getCity());
                            }

                            locations.add(j, oneCity);
                        }
                    }


                } else {
                    // A missing file is logged, and the list is rebuilt from the preference, which
                    // also writes a new file.
                    WeatherUtils.logEvent(context, "RESET_CITY", "File doesn't exist " + AppPrefs.getSessionCount(context));
                    String error =  "File doesn't exist " + AppPrefs.getSessionCount(context);
                    FirebaseCrashlytics.getInstance().log(error);
                    // reload from saved preferences
                    loadSavedLocations();
                }
            }
            catch (Exception e) {
                // Any failure while reading or parsing the file lands here. loadSavedLocations
                // then replaces even a partly filled list.
                Log.e("weatherexception", e.getLocalizedMessage());
                WeatherUtils.logEvent(context, "RESET_CITY", context.getString(R.string.internal_failure_with_code, "17") + " " +  AppPrefs.getSessionCount(context));
                //	Log the failure and reload the saved locations
                ErrorLogger.logException(e);
                // reload from saved preferences
                loadSavedLocations();
            }
        }

        return locations;
    }

    /**
     * Triggers the lazy load if needed. The index must be within the list size, or get throws
     * IndexOutOfBoundsException.
     */
    public WeatherDataObject getLocation(int index) {
        return  getWeatherData().get(index);
    }

    /**
     * Removes only the first entry whose id matches, ignoring case, then saves the preference even
     * if nothing matched. The list must already be loaded, because locations is used directly
     * here. The file is left unchanged.
     */
    public void removeLocation(String id) {
        for (int i = 0; i < locations.size(); i++) {
            WeatherDataObject location = locations.get(i);
            if (location.getId().equalsIgnoreCase(id)) {
                locations.remove(i);
                break;
            }
        }

        saveLocations();

    }

    public void setSelected(WeatherDataObject selected) {
        this.selected = selected;
    }

    /**
     * Makes the caller's list object itself the store's list and saves it to the preference only.
     */
    public void setLocations(ArrayList<WeatherDataObject> locations) {
        this.locations = locations;

        saveLocations();
    }

    /**
     * Serializes every entry with Gson into one JSON array and overwrites the file with it. An
     * empty list throws before the file is touched. Every failure, including a null or empty Gson
     * result, is thrown to the caller.
     */
    public void writeToFile() throws Exception {
        Gson gson = new Gson();
        JSONArray weatherJsonArray = new JSONArray();

        try {
            if (locations.size() > 0) {
                String json;

                Log.e("writingweatherdata1", locations.size() + "");
                for (int i = 0; i < locations.size(); i++) {
                    json = gson.toJson(locations.get(i));
                    if ((json == null) || json.equals("")) {
                        throw new Exception("  Unable to convert convert object to JSON using GSON when writing to file on close ");
                    }
                    JSONObject jsonObject = new JSONObject(json);

                    weatherJsonArray.put(jsonObject);
                }
            } else {
                throw new Exception("Attempted to save empty or null WeatherDataArray to file.");
            }

            if (weatherJsonArray.length() > 0) {
                File weatherFileDfd  = context.getFileStreamPath("default_weather_data.json");

                FileWriter writer = null;
                try {
                    writer = new FileWriter(weatherFileDfd);
                    //	We are writing the default data file to the sandbox!!
                    writer.write(weatherJsonArray.toString());

                    writer.flush();

                } catch (Exception e) {
                    throw e;
                } finally {
                    if (writer != null) {
                        // Closing in finally releases the file handle whether or not the write
                        // threw.
                        writer.close();
                    }
                }

            } else {
                throw new Exception("Attempted to save empty WeatherDataArray to file.");
            }

        }  catch (Exception e) {
            throw e;
        }
    }

}
