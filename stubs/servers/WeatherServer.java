/*
 * Answers, on one loopback HTTP server, the weather, geoposition, time-zone and alert requests the
 * app makes, and serves its HTML pages; handle routes each request by path. Every reply is built
 * from the coordinates or location key in the request, the current time and the city table. All
 * three weather APIs read the same weather(lat, lng, t) function, so their numbers agree for a
 * place and hour. start must run first, since it sets base, which the WeatherKit metadata and
 * alert links embed.
 */
package servers;

import android.content.Context;

import app.storage.AppPrefs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the weather servers the app calls (not reachable here): the WeatherKit REST API,
 * AccuWeather (geoposition search, current conditions, 1-day forecast) and the time-zone lookup,
 * as one HTTP server on 127.0.0.1. Every answer is computed from the request: the coordinates,
 * the date and hour, and the city table below for names, location keys, countries and zones.
 * The weather itself is a smooth function of place and time (latitude, season, hour of day and a
 * day-to-day variation), so all three servers agree on it. The same server also serves the app's
 * web pages (help, privacy, charity) from the files in stubs/servers/pages.
 */
public final class WeatherServer {
    /** Settings (main preferences file) that hold the server addresses; read where each URL is built. */
    public static final String[] SETTINGS = {"accuweather_server", "weatherkit_server", "timezone_server", "web_server"};

    // name, country, zone, lat, lng, AccuWeather location key, postal code
    private static final Object[][] CITIES = {
            {"London", "GB", "Europe/London", 51.5074, -0.1278, "10001", "EC4N 7"},
            {"New York", "US", "America/New_York", 40.7128, -74.0060, "10002", "10007"},
            {"Calgary", "CA", "America/Edmonton", 51.0447, -114.0719, "10003", "T2P"},
            {"Tokyo", "JP", "Asia/Tokyo", 35.6762, 139.6503, "10004", "100-0001"},
            {"Paris", "FR", "Europe/Paris", 48.8566, 2.3522, "10005", "75001"},
            {"Sydney", "AU", "Australia/Sydney", -33.8688, 151.2093, "10006", "2000"},
            {"Los Angeles", "US", "America/Los_Angeles", 34.0522, -118.2437, "10007", "90012"},
            {"Singapore", "SG", "Asia/Singapore", 1.3521, 103.8198, "10008", "178957"},
            {"Cairo", "EG", "Africa/Cairo", 30.0444, 31.2357, "10009", "11511"},
    };
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;
    private static HttpServer server;
    private static String base;

    private WeatherServer() {
    }

    /** Starts the server once per process and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", WeatherServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    /** Starts the server and points the app's server settings at it. */
    public static String useIn(Context context) throws Exception {
        String url = start();
        for (String key : SETTINGS) AppPrefs.getPrefs(context).edit().putString(key, url).commit();
        return url;
    }

    private static void handle(HttpExchange ex) {
        int code = 200;
        String body;
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] p = path.split("/");
            if (path.startsWith("/api/v1/weather/") && p.length == 7) {
                // Any Authorization header is accepted, whatever its value, whereas the real
                // WeatherKit REST API rejects a request that lacks a valid signed token.
                if (ex.getRequestHeaders().getFirst("Authorization") == null) throw new HttpError(401, "{\"reason\":\"NOT_ENABLED\"}");
                body = weatherKit(num(p[5]), num(p[6]), q).toString();
            } else if (path.startsWith("/locations/v1/cities/geoposition/search")) {
                String[] ll = need(q, "q").split(",");
                body = geoposition(num(ll[0]), num(ll[1])).toString();
            } else if (path.startsWith("/currentconditions/v1/") && p.length == 4) {
                // Only the presence of apikey is checked, so any value passes, unlike the real
                // AccuWeather API, which answers 401 to a key it does not know.
                need(q, "apikey");
                body = current(place(p[3])).toString();
            } else if (path.startsWith("/forecasts/v1/daily/1day/") && p.length == 6) {
                need(q, "apikey");
                // No query parameters reach dailyOneDay, so metric=true is ignored here and the
                // answer stays in °F, whereas the real API then switches to Celsius.
                body = dailyOneDay(place(p[5])).toString();
            } else if (path.equals("/maps/api/timezone/json")) {
                // Only location is read: the timestamp and key parameters the real time-zone
                // service requires are ignored, and the offsets are those in effect at the current
                // moment.
                body = timeZone(need(q, "location"));
            } else if (path.startsWith("/alerts/") && p.length == 4) {
                body = alertPage(weatherKit(num(p[2]), num(p[3]), Map.of("dataSets", "weatherAlerts"))
                        .getJSONObject("weatherAlerts").getJSONArray("alerts"));
            } else if (path.matches("/[a-z_0-9]+\\.html")) {
                File page = new File(System.getProperty("pages.root", "stubs/servers/pages"), path.substring(1));
                if (!page.isFile()) throw new HttpError(404, "<html><body>Not Found</body></html>");
                body = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
            } else {
                throw new HttpError(404, "{\"Message\":\"not found\"}");
            }
        } catch (HttpError e) {
            code = e.code;
            body = e.getMessage();
        } catch (Exception e) {
            code = 400;
            body = JSONObject.quote(String.valueOf(e));
        }
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", (path.endsWith(".html") || path.startsWith("/alerts/") ? "text/html" : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static final class HttpError extends Exception {
        final int code;

        HttpError(int code, String body) {
            super(body);
            this.code = code;
        }
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static String need(Map<String, String> q, String key) throws HttpError {
        if (!q.containsKey(key)) throw new HttpError(401, "{\"Code\":\"Unauthorized\",\"Message\":\"missing " + key + "\"}");
        return q.get(key);
    }

    /** Coordinates outside the globe are a bad request, as on the real servers. */
    private static double num(String s) throws HttpError {
        double v = Double.parseDouble(s);
        if (Double.isNaN(v) || Math.abs(v) > 180) throw new HttpError(400, "{\"Code\":\"ServiceError\",\"Message\":\"invalid coordinate " + s + "\"}");
        return v;
    }

    private static double[] checked(double lat, double lng) throws HttpError {
        if (Math.abs(lat) > 90) throw new HttpError(400, "{\"Code\":\"ServiceError\",\"Message\":\"invalid latitude\"}");
        return new double[]{lat, lng};
    }

    // ---- places ----

    /** The table city within 100 km, or null. */
    private static Object[] city(double lat, double lng) {
        Object[] best = null;
        double bestKm = 100;
        for (Object[] c : CITIES) {
            double dLat = Math.toRadians((Double) c[3] - lat), dLng = Math.toRadians((Double) c[4] - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians((Double) c[3])) * Math.pow(Math.sin(dLng / 2), 2);
            double km = 12742 * Math.asin(Math.sqrt(a));
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        return best;
    }

    /** Zone of the nearby table city, else the whole-hour zone of the longitude. */
    private static TimeZone zone(double lat, double lng, String asked) {
        if (asked != null && TimeZone.getTimeZone(asked).getID().equals(asked)) return TimeZone.getTimeZone(asked);
        Object[] c = city(lat, lng);
        if (c != null) return TimeZone.getTimeZone((String) c[2]);
        int h = (int) Math.round(lng / 15);
        return TimeZone.getTimeZone(h == 0 ? "Etc/GMT" : "Etc/GMT" + (h > 0 ? "-" : "+") + Math.abs(h));
    }

    /** A location key names a table city or, for other places, carries the coordinates ("c51.5,-0.1"). */
    private static double[] place(String key) throws HttpError {
        for (Object[] c : CITIES) if (c[5].equals(key)) return new double[]{(Double) c[3], (Double) c[4]};
        if (!key.startsWith("c")) throw new HttpError(400, "{\"Code\":\"ServiceError\",\"Message\":\"invalid location key\"}");
        String[] ll = key.substring(1).split(",");
        return checked(num(ll[0]), num(ll[1]));
    }

    private static JSONObject geoposition(double lat, double lng) throws Exception {
        checked(lat, lng);
        Object[] c = city(lat, lng);
        JSONObject o = new JSONObject();
        // Places off the city table get a made-up key that starts with c and carries the
        // coordinates, which place() parses back; real AccuWeather location keys are numeric.
        o.put("Key", c != null ? c[5] : String.format(Locale.US, "c%.4f,%.4f", lat, lng));
        o.put("LocalizedName", c != null ? c[0] : String.format(Locale.US, "%.2f, %.2f", lat, lng));
        o.put("PrimaryPostalCode", c != null ? c[6] : "");
        o.put("Country", new JSONObject().put("ID", c != null ? c[1] : "ZZ"));
        o.put("TimeZone", new JSONObject().put("Name", zone(lat, lng, null).getID()));
        o.put("GeoPosition", new JSONObject().put("Latitude", lat).put("Longitude", lng));
        return o;
    }

    private static String timeZone(String location) throws Exception {
        String[] ll = location.split(",");
        double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
        if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) return "{\"status\":\"INVALID_REQUEST\"}";
        TimeZone tz = zone(lat, lng, null);
        long now = System.currentTimeMillis();
        return new JSONObject().put("status", "OK").put("timeZoneId", tz.getID())
                .put("timeZoneName", tz.getDisplayName(tz.inDaylightTime(new Date(now)), TimeZone.LONG, Locale.US))
                .put("rawOffset", tz.getRawOffset() / 1000).put("dstOffset", (tz.getOffset(now) - tz.getRawOffset()) / 1000).toString();
    }

    // ---- the weather: a function of place and time ----

    private static final class Wx {
        double temp, feels, dew, humidity, cloud, pop, wind, windDir, gust, pressure, visibility, precip;
        int uv;
        boolean day, snow;
        String code;
    }

    private static double hash(double x) {
        double s = Math.sin(x) * 43758.5453;
        return Math.abs(s - Math.floor(s));
    }

    /**
     * Smooth 0..1 variation from one day to the next at a place. Seeded on coordinates rounded to
     * 0.1 degree, so that clients sending one place at different precision get the same weather.
     */
    private static double variation(double lat, double lng, double days, double salt) {
        double seed = Math.round(lat * 10) / 10.0 * 12.9898 + Math.round(lng * 10) / 10.0 * 78.233 + salt, i = Math.floor(days), f = days - i;
        double a = hash(seed + i * 1.618), b = hash(seed + (i + 1) * 1.618);
        return a + (b - a) * f * f * (3 - 2 * f);
    }

    private static double declination(long t) {
        double doy = (t / (double) DAY) % 365.2425;
        return Math.toRadians(-23.44 * Math.cos(2 * Math.PI / 365 * (doy + 10)));
    }

    private static Wx weather(double lat, double lng, long t) {
        Wx w = new Wx();
        double days = t / (double) DAY, doy = days % 365.2425;
        double solarHour = ((t % DAY) / (double) HOUR + lng / 15 + 48) % 24;
        double phi = Math.toRadians(lat), dec = declination(t);
        double cosZ = Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(Math.toRadians(15 * (solarHour - 12)));
        w.day = cosZ > -0.0145;
        w.cloud = variation(lat, lng, days, 0);
        w.pop = Math.max(0, Math.min(1, (w.cloud - 0.5) * 2));
        double season = -0.15 * Math.abs(lat) * Math.cos(2 * Math.PI * (doy - 15) / 365.25) * (lat < 0 ? -1 : 1);
        double diurnal = 5 * Math.sin(2 * Math.PI * (solarHour - 9) / 24);
        w.temp = 28 - 0.35 * Math.abs(lat) + season + diurnal * (1 - 0.5 * w.cloud) + (variation(lat, lng, days, 7) - 0.5) * 4;
        w.humidity = Math.max(0.1, Math.min(1, 0.45 + 0.5 * w.cloud - 0.02 * diurnal));
        w.dew = w.temp - (100 - 100 * w.humidity) / 5;
        w.wind = 5 + 35 * variation(lat, lng, days, 3);
        w.windDir = 360 * variation(lat, lng, days, 5);
        w.gust = w.wind * 1.6;
        w.feels = w.temp > 26 ? w.temp + (w.humidity - 0.4) * 8 : w.temp < 10 ? w.temp - w.wind / 8 : w.temp;
        w.pressure = 1013 + 30 * (0.5 - w.cloud);
        w.visibility = 20000 * (1 - 0.7 * w.pop);
        w.uv = w.day ? (int) Math.round(11 * Math.max(0, cosZ) * (1 - 0.6 * w.cloud)) : 0;
        w.snow = w.temp <= 0;
        w.precip = w.pop >= 0.5 ? w.pop * 3 : 0;
        if (w.pop >= 0.8) w.code = w.snow ? "Snow" : w.temp > 22 ? "Thunderstorms" : "Rain";
        else if (w.pop >= 0.5) w.code = w.snow ? "Flurries" : "Drizzle";
        else if (w.wind >= 36) w.code = "Windy";
        else w.code = w.cloud < 0.2 ? "Clear" : w.cloud < 0.35 ? "MostlyClear" : w.cloud < 0.5 ? "PartlyCloudy" : w.cloud < 0.65 ? "MostlyCloudy" : "Cloudy";
        return w;
    }

    /** Sunrise and sunset (UTC ms) of the local day starting at midnight m. */
    private static long[] sun(double lat, double lng, long m) {
        long noon = Math.floorDiv(m + 12 * HOUR, DAY) * DAY + Math.round((12 - lng / 15) * HOUR);
        if (noon < m) noon += DAY;
        if (noon >= m + DAY) noon -= DAY;
        double c = -Math.tan(Math.toRadians(lat)) * Math.tan(declination(noon));
        long half = Math.round(Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c)))) / 15 * HOUR);
        return new long[]{noon - half, noon + half};
    }

    private static final String[] PHASES = {"new", "waxingCrescent", "firstQuarter", "waxingGibbous", "full", "waningGibbous", "thirdQuarter", "waningCrescent"};

    /** Phase at time t, from the new moon of 2000-01-06 18:14 UTC and the synodic month. */
    private static String moonPhase(long t) {
        double age = ((t - 947182440000L) / (double) DAY) % 29.530588853;
        if (age < 0) age += 29.530588853;
        return PHASES[(int) Math.floor(age / 29.530588853 * 8 + 0.5) % 8];
    }

    private static String utc(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    private static String local(long t, TimeZone tz) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        f.setTimeZone(tz);
        return f.format(new Date(t));
    }

    private static long midnight(long t, TimeZone tz) {
        Calendar c = Calendar.getInstance(tz, Locale.US);
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static double round(double v, int places) {
        double s = Math.pow(10, places);
        return Math.round(v * s) / s;
    }

    // ---- AccuWeather ----

    private static int accuIcon(Wx w) {
        switch (w.code) {
            case "Clear": return w.day ? 1 : 33;
            case "MostlyClear": return w.day ? 2 : 34;
            case "PartlyCloudy": return w.day ? 3 : 35;
            case "MostlyCloudy": return w.day ? 6 : 38;
            case "Cloudy": return 7;
            case "Windy": return 32;
            case "Drizzle": return w.day ? 12 : 39;
            case "Rain": return w.day ? 18 : 40;
            case "Thunderstorms": return w.day ? 15 : 41;
            case "Flurries": return w.day ? 19 : 43;
            default: return w.day ? 22 : 44;
        }
    }

    private static String accuText(Wx w) {
        switch (w.code) {
            case "Clear": return w.day ? "Sunny" : "Clear";
            case "MostlyClear": return w.day ? "Mostly sunny" : "Mostly clear";
            case "PartlyCloudy": return w.day ? "Partly sunny" : "Partly cloudy";
            case "MostlyCloudy": return "Mostly cloudy";
            case "Drizzle": return "Showers";
            default: return w.code;
        }
    }

    private static JSONObject measure(double c, double f) throws Exception {
        return new JSONObject().put("Metric", new JSONObject().put("Value", round(c, 1)).put("Unit", "C").put("UnitType", 17))
                .put("Imperial", new JSONObject().put("Value", Math.round(f)).put("Unit", "F").put("UnitType", 18));
    }

    private static JSONArray current(double[] ll) throws Exception {
        long now = System.currentTimeMillis();
        Wx w = weather(ll[0], ll[1], now);
        JSONObject o = new JSONObject();
        // Fields the real current-conditions API returns only with details=true (RealFeel,
        // humidity, UV index) are always present here, and most other real fields, such as wind
        // and pressure, are never sent.
        o.put("LocalObservationDateTime", local(now / 1000 * 1000, zone(ll[0], ll[1], null)));
        o.put("EpochTime", now / 1000);
        o.put("WeatherText", accuText(w));
        o.put("WeatherIcon", accuIcon(w));
        o.put("HasPrecipitation", w.pop >= 0.5);
        o.put("IsDayTime", w.day);
        o.put("Temperature", measure(w.temp, w.temp * 1.8 + 32));
        o.put("RealFeelTemperature", measure(w.feels, w.feels * 1.8 + 32));
        o.put("RelativeHumidity", Math.round(w.humidity * 100));
        o.put("UVIndex", w.uv);
        return new JSONArray().put(o);
    }

    /** Today's forecast at the place; temperatures in °F, as the API answers without metric=true. */
    private static JSONObject dailyOneDay(double[] ll) throws Exception {
        TimeZone tz = zone(ll[0], ll[1], null);
        long m = midnight(System.currentTimeMillis(), tz);
        double min = 999, max = -999;
        for (long t = m; t < m + DAY; t += HOUR) {
            double temp = weather(ll[0], ll[1], t).temp;
            min = Math.min(min, temp);
            max = Math.max(max, temp);
        }
        Wx day = weather(ll[0], ll[1], m + 13 * HOUR), night = weather(ll[0], ll[1], m + 23 * HOUR);
        JSONObject f = new JSONObject();
        f.put("Date", local(m + 7 * HOUR, tz));
        f.put("EpochDate", (m + 7 * HOUR) / 1000);
        f.put("Temperature", new JSONObject()
                .put("Minimum", new JSONObject().put("Value", Math.round(min * 1.8 + 32)).put("Unit", "F").put("UnitType", 18))
                .put("Maximum", new JSONObject().put("Value", Math.round(max * 1.8 + 32)).put("Unit", "F").put("UnitType", 18)));
        f.put("Day", new JSONObject().put("Icon", accuIcon(day)).put("IconPhrase", accuText(day)).put("HasPrecipitation", day.pop >= 0.5));
        f.put("Night", new JSONObject().put("Icon", accuIcon(night)).put("IconPhrase", accuText(night)).put("HasPrecipitation", night.pop >= 0.5));
        return new JSONObject().put("Headline", new JSONObject().put("Text", accuText(day)).put("EffectiveEpochDate", m / 1000))
                .put("DailyForecasts", new JSONArray().put(f));
    }

    // ---- WeatherKit ----

    private static JSONObject conditions(Wx w) throws Exception {
        return new JSONObject().put("conditionCode", w.code).put("cloudCover", round(w.cloud, 2)).put("humidity", round(w.humidity, 2))
                .put("temperatureDewPoint", round(w.dew, 2)).put("pressure", round(w.pressure, 2)).put("visibility", round(w.visibility, 1))
                .put("windDirection", (int) w.windDir).put("windGust", round(w.gust, 2)).put("windSpeed", round(w.wind, 2))
                .put("uvIndex", w.uv).put("daylight", w.day);
    }

    /** Averages over [from, to) as a day part: condition of its middle hour, chance = the highest hourly chance. */
    private static JSONObject dayPart(double lat, double lng, long from, long to) throws Exception {
        double hum = 0, wind = 0, chance = 0, amount = 0, snow = 0;
        int n = 0;
        for (long t = from; t < to; t += HOUR, n++) {
            Wx w = weather(lat, lng, t);
            hum += w.humidity;
            wind += w.wind;
            chance = Math.max(chance, w.pop);
            amount += w.precip;
            if (w.snow) snow += w.precip * 10;
        }
        n = Math.max(n, 1);
        Wx mid = weather(lat, lng, (from + to) / 2);
        return new JSONObject().put("forecastStart", utc(from)).put("forecastEnd", utc(to)).put("conditionCode", mid.code)
                .put("humidity", round(hum / n, 2)).put("windSpeed", round(wind / n, 2)).put("windDirection", (int) mid.windDir)
                .put("precipitationChance", round(chance, 2)).put("precipitationAmount", round(amount, 1))
                .put("precipitationType", amount == 0 ? "clear" : snow > 0 ? "snow" : "rain").put("snowfallAmount", round(snow, 1));
    }

    /** The alert details page that detailsUrl points at: each of the place's alerts, its title and text. */
    private static String alertPage(JSONArray alerts) throws Exception {
        StringBuilder page = new StringBuilder("<html><body>");
        if (alerts.length() == 0) page.append("<p>No alerts in effect for this place.</p>");
        for (int i = 0; i < alerts.length(); i++) {
            JSONObject a = alerts.getJSONObject(i);
            page.append("<h2>").append(a.getString("description")).append("</h2><p>").append(a.getString("source"))
                    .append(" has issued a ").append(a.getString("description")).append(" (").append(a.getString("severity"))
                    .append(") in effect from ").append(a.getString("effectiveTime")).append(" until ").append(a.getString("expireTime"))
                    .append(".</p>");
        }
        return page.append("</body></html>").toString();
    }

    private static JSONObject weatherKit(double lat, double lng, Map<String, String> q) throws Exception {
        checked(lat, lng);
        String sets = q.containsKey("dataSets") ? q.get("dataSets") : "";
        TimeZone tz = zone(lat, lng, q.get("timezone"));
        long now = System.currentTimeMillis() / 1000 * 1000;
        JSONObject meta = new JSONObject().put("attributionURL", base + "/attribution").put("latitude", lat).put("longitude", lng)
                .put("readTime", utc(now)).put("reportedTime", utc(now / (10 * 60000) * (10 * 60000))).put("expireTime", utc(now + HOUR))
                .put("units", "m").put("version", 1);
        JSONObject out = new JSONObject();
        if (sets.contains("currentWeather")) {
            Wx w = weather(lat, lng, now);
            out.put("currentWeather", conditions(w).put("name", "CurrentWeather").put("metadata", meta).put("asOf", utc(now))
                    .put("temperature", round(w.temp, 2)).put("temperatureApparent", round(w.feels, 2))
                    .put("precipitationIntensity", round(w.precip, 2)).put("pressureTrend", "steady"));
        }
        JSONArray days = new JSONArray();
        JSONArray alerts = new JSONArray();
        long m0 = midnight(now, tz);
        // Always ten days from today's local midnight, because dailyStart and dailyEnd are never
        // read, unlike the real API, which limits the range to them.
        for (int d = 0; d < 10; d++) {
            long m = midnight(m0 + d * DAY + 2 * HOUR, tz), next = midnight(m + DAY + 2 * HOUR, tz);
            double min = 999, max = -999, gust = 0;
            for (long t = m; t < next; t += HOUR) {
                Wx w = weather(lat, lng, t);
                min = Math.min(min, w.temp);
                max = Math.max(max, w.temp);
                gust = Math.max(gust, w.gust);
            }
            long[] sun = sun(lat, lng, m);
            JSONObject day = dayPart(lat, lng, m, next);
            day.put("sunrise", utc(sun[0])).put("sunset", utc(sun[1])).put("moonPhase", moonPhase(m + 12 * HOUR))
                    .put("temperatureMax", round(max, 2)).put("temperatureMin", round(min, 2))
                    .put("daytimeForecast", dayPart(lat, lng, m + 7 * HOUR, m + 19 * HOUR))
                    .put("overnightForecast", dayPart(lat, lng, m + 19 * HOUR, next + 7 * HOUR));
            if (d == 0 && now < next) day.put("restOfDayForecast", dayPart(lat, lng, now, next));
            days.put(day);
            if (d < 2) {
                // Alerts come only from this server's own temperatures and gusts for today and
                // tomorrow, with a fixed source and certainty, not from any issuing agency.
                String kind = max >= 33 ? "Excessive Heat Warning" : min <= -20 ? "Extreme Cold Warning" : gust >= 60 ? "Wind Advisory" : null;
                if (kind != null) alerts.put(new JSONObject().put("id", String.format(Locale.US, "%s-%.2f-%.2f-%d", kind.replace(' ', '-'), lat, lng, m / 1000))
                        .put("description", kind).put("severity", kind.startsWith("Wind") ? "moderate" : kind.startsWith("Extreme") ? "extreme" : "severe")
                        .put("certainty", "likely").put("urgency", "expected").put("source", "Weather Service")
                        .put("countryCode", q.containsKey("country") ? q.get("country") : "")
                        .put("effectiveTime", utc(m)).put("expireTime", utc(next)).put("issuedTime", utc(now)));
            }
        }
        if (sets.contains("forecastDaily")) out.put("forecastDaily", new JSONObject().put("name", "DailyForecast").put("metadata", meta).put("days", days));
        if (sets.contains("forecastHourly")) {
            long start;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                start = f.parse(q.get("hourlyStart")).getTime();
            } catch (Exception e) {
                start = now;
            }
            JSONArray hours = new JSONArray();
            // hourlyEnd is never read: exactly 24 hours are returned from the hour of hourlyStart,
            // or from now when that is missing or unparsable, whereas the real API covers the
            // range up to hourlyEnd.
            for (long t = start / HOUR * HOUR, i = 0; i < 24; i++, t += HOUR) {
                Wx w = weather(lat, lng, t);
                hours.put(conditions(w).put("forecastStart", utc(t)).put("temperature", round(w.temp, 2))
                        .put("temperatureApparent", round(w.feels, 2)).put("precipitationChance", round(w.pop, 2))
                        .put("precipitationAmount", round(w.precip, 1)).put("precipitationIntensity", round(w.precip, 1))
                        .put("precipitationType", w.precip == 0 ? "clear" : w.snow ? "snow" : "rain"));
            }
            out.put("forecastHourly", new JSONObject().put("name", "HourlyForecast").put("metadata", meta).put("hours", hours));
        }
        if (sets.contains("weatherAlerts")) out.put("weatherAlerts", new JSONObject().put("name", "WeatherAlerts")
                .put("detailsUrl", String.format(Locale.US, "%s/alerts/%.3f/%.3f", base, lat, lng)).put("alerts", alerts));
        return out;
    }
}
