/*
 * Runs off the main thread to produce a radar tile URL template, then hands it to the callback on
 * the main thread. doInBackground first probes one fixed tile for the current time rounded down to
 * ten minutes. It then returns the template from buildUrl, whose path ends in three %d
 * placeholders for the caller to fill. The time in the template comes from timeMillis, or from the
 * rounded current time when timeMillis is 0.
 */
package app.storage;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.midavia.weatherapps.utils.WeatherUtils;

import logging.ErrorLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Locale;

/**
 * This task builds the radar tile url after checking the rain viewer tile server.
 */

public class RadarImageTask extends AsyncTask<Void, Void, String> {

    /**
     * Gets the finished template in onPostExecute, so it must be non-null before the task runs.
     */
    public StringCallback callback;
    /**
     * Seconds-since-epoch string, set during the probe and set again by buildUrl.
     */
    private String timeString;
    /**
     * Requested frame time in milliseconds; 0 selects the current ten-minute slot.
     */
    private Long timeMillis;

    public RadarImageTask(String baseRadar, Long timeMillis, StringCallback callback) {
        this.callback = callback;
        this.timeMillis = timeMillis;
    }

    /**
     * Server address from the "radar_server" setting, a system property because the task has no
     * Context; by default the host each URL was written with.
     */
    static String server(String address) {
        return System.getProperty("radar_server", address);
    }

    private String buildUrl() {
        if (this.timeMillis == 0L) {
            this.timeString = formatTimestamp();
        } else {
            // Integer division turns milliseconds into whole seconds: 90500 becomes the string 90.
            this.timeString = String.format("%d", this.timeMillis / 1000L);
        }
        // The host defaults to the address written here unless the radar_server property overrides
        // it. The result keeps the fixed size segment 256 and three %d placeholders.
        return new StringBuilder(server("https://radar-tiles.example")).append("/v2/radar/")
                .append(this.timeString).append("/256/%d/%d/%d.png?color=1").toString();
    }

    private boolean isUrlAvailable(String url) {
        int code;
        HttpURLConnection connection = null;
        try {
            java.net.URL siteUrl = new java.net.URL(url);
            // The connection is wrapped by Firebase Performance instrumentation, so the library
            // records the request.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(siteUrl.openConnection());
            int timeout = 30000;
            connection.setRequestProperty("User-Agent", "Android Application:");
            connection.setRequestProperty("Connection", "close");
            // Only the connect timeout is set; reading the response code uses the connection's
            // default read timeout.
            connection.setConnectTimeout(timeout);
            connection.connect();
            code = connection.getResponseCode();
        } catch (java.net.MalformedURLException e) {
            ErrorLogger.log(e);
            return false;
        } catch (IOException e) {
            ErrorLogger.log(e);
            return false;
        } finally {
            // Releases the connection and its response stream.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Only 200 counts as available; any other code returns false.
        if (code == HttpURLConnection.HTTP_OK) {
            return true;
        }
        return false;
    }

    /**
     * Formats the current time, rounded down to ten minutes, for the api call
     *
     * @return Formatted timestamp
     */
    public String formatTimestamp() {
        String timestamp;
        try {
            Calendar cal = Calendar.getInstance();
            // At 14:47:32 the integer division 47 / 10 gives 4, so the time becomes 14:40:00.
            // Milliseconds are not cleared here, but the division by 1000 below drops them.
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY),
                    (int) (10 * Math.floor(cal.get(Calendar.MINUTE) / 10)), 0);
            timestamp = String.format("%d", cal.getTimeInMillis() / 1000L);

        } catch (Exception e) {
            // Any failure gives an empty string instead of an exception.
            ErrorLogger.log(e);
            timestamp = "";
        }
        return timestamp;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The assignment inside the argument list also stores the rounded time in timeString.
            String url = String.format("%s/v2/radar/%s/256/7/34/52.png?color=3",
                    server("https://tilecache.rainviewer.com"), this.timeString = formatTimestamp());
            // Whatever the probe returns, and even when it throws, the returned template comes
            // from buildUrl.
            if (isUrlAvailable(url)) {
                url = buildUrl();
            } else if (WeatherUtils.isPriorityCountry(Locale.getDefault().getCountry())) {
                url = buildUrl();
            } else {
                url = buildUrl();
            }
            return url;
        } catch (Exception e) {
            return buildUrl();
        }
    }

    @Override
    protected void onPostExecute(String radarUrl) {
        // Runs on the main thread once doInBackground has returned.
        callback.onResult(radarUrl);
    }

}
