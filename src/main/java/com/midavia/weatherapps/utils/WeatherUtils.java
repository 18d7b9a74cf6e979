/*
 * Helpers for an Android weather app: an on-device text log capped at about 1000 lines, event
 * logging, theme-unlock checks, background reverse geocoding, a persistent random user id, country
 * lookups, dialogs and scheduling a log upload. Logging runs recordLog, then logEvent, which
 * queues writeLogToFile on HomeActivity's executor; that method uses getLogDirectory and
 * readNonEmptyLines to trim and append the file. Theme unlocks are checked against a preferences
 * set and an ORMLite table. The static databaseHelper is shared state, set lazily by isInStoredSet
 * or savePurchasedTheme and then reused.
 */
package com.midavia.weatherapps.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import logging.ErrorLogger;
import app.model.LoadState;
import app.storage.AppPrefs;
import app.util.MessageDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.db.Database_Helper;
import com.midavia.weatherapps.db.models.PurchasedThemes;
import com.midavia.weatherapps.ui.home.HomeActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WeatherUtils {

    /**
     * Gives month-day-year then 24-hour time. The English locale keeps digits and order fixed
     * whatever the device locale is. One instance is shared by every writeLogToFile call, and
     * SimpleDateFormat keeps mutable state between calls.
     */
    private static final SimpleDateFormat LOG_DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.ENGLISH);

    /**
     * Set from the first Context passed to isInStoredSet or savePurchasedTheme, then reused by
     * both. Nothing here releases it.
     */
    static Database_Helper databaseHelper;
    /**
     * Two-letter codes matched case-insensitively by isEuCountry. The lookup is a linear scan, so
     * order does not matter.
     */
    static String[] EU_COUNTRIES = {"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "UK"};
    /**
     * Codes matched case-insensitively by isPriorityCountry with a linear scan.
     */
    static String[] PRIORITY_COUNTRIES = {"US", "DE", "CA", "AU", "JP", "FR", "ES", "IT", "MX", "KR", "ZA", "NZ", "AT", "NL", "HU", "SE", "CH", "IE", "PT", "PR", "HK", "IL", "DK", "FI", "SK", "NO", "SG", "SG", "LU"};

    /**
     * reverseGeocode calls this from its own background thread, not the main thread.
     */
    public interface ReverseGeocodeCallback {
        public void onLocationResolved(LoadState result);
    }

    /**
     * Children are removed before their directory because File.delete fails on a non-empty
     * directory. Each delete result is ignored, so a failure is silent.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursively(child);
        file.delete();
    }

    /**
     * Reads the system density, so no Context is needed. The cast truncates: 3 dp at density 2.625
     * gives 7.875, which becomes 7.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Appends one line of the form "time number(label) event notes" to logV2.txt. If the file
     * already holds more than 1000 non-empty lines, it is emptied and its last 1000 lines are
     * rewritten before the new line goes on. Every exception ends in ErrorLogger, so none reach
     * the caller.
     */
    public static void writeLogToFile(String event, String notes, Context mContext) {
        try {
            String info = String.format("%s %s", event, notes);
            File logFile;
            File directory = WeatherUtils.getLogDirectory(mContext);
            logFile = new File(directory.getAbsolutePath(), "logV2.txt");
            // Prefix is the formatted current time, then the fixed number and label in "%d(%s)"
            // form, then a space.
            String log = String.format(Locale.getDefault(), "%s %d(%s) ", LOG_DATE_FORMAT.format(System.currentTimeMillis()), 631, "5.8.4");
            log = String.format(Locale.getDefault(), "%s %s", log, info);
            // If createNewFile returns false, nothing is written for this event.
            if (!logFile.exists()) {
                try {
                    if (logFile.createNewFile()) {
                        try {
                            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                            buf.append(log);
                            buf.newLine();
                            buf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            } else {
                try {
                    // Blank lines are dropped here, so the count below covers only non-empty
                    // lines.
                    String[] logContents = readNonEmptyLines(logFile);
                    // Keep only the last 1000 lines of the log
                    if (logContents.length > 1000) {
                        // Same directory and file name as above, so this points at the file that
                        // was just read.
                        directory = WeatherUtils.getLogDirectory(mContext);
                        logFile = new File(directory.getAbsolutePath(), "logV2.txt");

                        try {
                            if (logFile.exists()) {
                                // A FileWriter opened without append truncates the file to zero
                                // length; flush and close write nothing.
                                BufferedWriter writer = new BufferedWriter(new FileWriter(logFile));
                                writer.flush();
                                writer.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // With 1500 lines read, i runs from 500 to 1499, which rewrites 1000
                        // lines. The append below then makes 1001. The file is reopened in append
                        // mode once per line.
                        for (int i = logContents.length - 1000; i < logContents.length; i++) {
                            try {
                                String lineContent = logContents[i];
                                if (lineContent.isEmpty())
                                    continue;
                                try {
                                    BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                                    buf.append(lineContent);
                                    buf.newLine();
                                    buf.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    throw e;
                                }
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                                throw e;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                // Runs whether or not trimming happened, so the new entry is always the last line.
                try {
                    BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                    buf.append(log);
                    buf.newLine();
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        } catch (Exception e) {
            // Exceptions rethrown by the inner blocks end here and are reported, not thrown to the
            // caller.
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    public static void logEvent(Context mContext, String event, String info) {
        // The two preference flags act independently. With both set and the event "REVCAT", a_2.a
        // receives the event twice.
        if (AppPrefs.getBoolean2(mContext, "bypass_revcat") && event.equals("REVCAT"))
            com.bugfender.sdk.a_2.a(event, info);
        if (AppPrefs.getBoolean2(mContext, "remote_logging"))
            com.bugfender.sdk.a_2.a(event, info);
        // The file write always happens, and it happens later on HomeActivity's executor, so the
        // caller never waits on file I/O.
        HomeActivity.getExecutor().execute(() -> writeLogToFile(event, info, mContext));
    }

    public static boolean isInStoredSet(Context mContext, String theme) {
        // The cast requires AppPrefs.getUnlockedThemes to return a HashSet. Any other Set type
        // throws ClassCastException, and that exception is outside the try.
        HashSet<String> storedSet = (HashSet<String>) AppPrefs.getUnlockedThemes(mContext);
        if (storedSet.contains(theme)) return true;
        // A theme unlocked by a rewarded ad is a row of the PurchasedThemes table (savePurchasedTheme).
        try {
            if (databaseHelper == null)
                databaseHelper = OpenHelperManager.getHelper(mContext, Database_Helper.class);
            // SelectArg binds the theme as a query parameter rather than splicing it into SQL
            // text. Any row with that theme counts as unlocked. A database exception reads as not
            // unlocked.
            return databaseHelper.getThemeDao().queryBuilder().where().eq("theme", new SelectArg(theme)).countOf() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Expects a JSON array of strings, each holding epoch milliseconds in decimal. For example,
     * ["1000","2000"] gives Timestamps at 1000 ms and 2000 ms. Null or empty input gives an empty
     * list. A non-numeric entry throws NumberFormatException to the caller.
     */
    public static List<java.sql.Timestamp> parseTimestamps(String str) {
        List<String> timeStampList = new ArrayList<String>();
        Gson gson = new Gson();
        if (str != null && !str.isEmpty()) {
            timeStampList = gson.fromJson(str, new TypeToken<List<String>>(){}.getType());
        }
        List<java.sql.Timestamp> timeStamps = new ArrayList<>();
        for (String stringTimeStamp : timeStampList) {
            timeStamps.add(new java.sql.Timestamp(Long.parseLong(stringTimeStamp)));
        }
        return timeStamps;
    }

    /**
     * Each call starts its own single-thread executor, so the callback runs on that background
     * thread and not on the main thread. The value given to setResultCode marks the outcome: 1 for
     * a name found, 2 for no usable name, 3 for no addresses, 4 for an exception.
     */
    public static void reverseGeocode(Context mContext, double latitude, double longitude, ReverseGeocodeCallback callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LoadState val = new LoadState();
                try {
                    Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                    // Asks for at most three candidate addresses.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 3);
                    if (addresses.size() > 0) {
                        boolean found = false;
                        // There are three passes in priority order: locality, then sub-locality,
                        // then sub-admin area. Each pass scans all addresses, so a locality on the
                        // third address wins over a sub-locality on the first.
                        for (Address address : addresses) {
                            if (address.getLocality() != null && address.getLocality().length() > 0) {
                                found = true;
                                val.setResultCode(1);
                                val.setCityName(address.getLocality());
                                break;
                            }
                        }
                        if (!found) {
                            for (Address address : addresses) {
                                if (address.getSubLocality() != null && address.getSubLocality().length() > 0) {
                                    found = true;
                                    val.setResultCode(1);
                                    val.setCityName(address.getSubLocality());
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            for (Address address : addresses) {
                                if (address.getSubAdminArea() != null && address.getSubAdminArea().length() > 0) {
                                    found = true;
                                    val.setResultCode(1);
                                    val.setCityName(address.getSubAdminArea());
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            val.setResultCode(2);
                            // The same placeholder string resource is the city name for codes 2, 3
                            // and 4.
                            val.setCityName(mContext.getString(R.string.weather_url_crashlytics_placeholder));
                            val.setError(new Exception("GeoCoding response was null in all returned locations"));
                        }
                    } else {
                        val.setResultCode(3);
                        val.setCityName(mContext.getString(R.string.weather_url_crashlytics_placeholder));
                        val.setError(new Exception("GeoCoding returned 0 locations"));
                    }
                } catch (Exception e) {
                    val.setResultCode(4);
                    val.setCityName(mContext.getString(R.string.weather_url_crashlytics_placeholder));
                    val.setError(e);
                }
                // Called once, after val has been filled by whichever branch ran.
                callback.onLocationResolved(val);
            }
        };
        executor.execute(runnable);
        // The queued lookup still runs; the thread ends once it is done.
        executor.shutdown();
    }

    public static File getLogDirectory(Context mContext) {
        // The folder lives inside the app-specific external documents directory. mkdir creates
        // only this last level, so the parent must exist. If creation fails, the File is still
        // returned and later writes into it fail.
        File directory = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),"weatherpup");
        if (!directory.exists()) {
            if (directory.mkdir()) {
                Log.e("Create Directory", "Main Directory Created : " + directory);
            }
        }
        return directory;
    }

    /**
     * Looks only at the third character of forecastPeriod. For example, "P1Y" gives 'Y' and
     * returns yearly; 'M' or 'm' returns monthly; anything else returns daily. A string shorter
     * than three characters throws StringIndexOutOfBoundsException.
     */
    public static String pickByPeriod(String forecastPeriod, String yearly, String monthly, String daily) {
        String period = String.valueOf(forecastPeriod.charAt(2));
        if(period.equalsIgnoreCase("Y"))
            return yearly;
        else if(period.equalsIgnoreCase("M"))
            return monthly;
        else
            return daily;
    }

    public static String getUserId(Context mContext) {
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
            // The empty-string default marks "no id yet".
            String storedValue = prefs.getString("user_id", "");
            if(storedValue.equals("")) {
                // The first call stores a random UUID, and later calls return that same value.
                // apply writes to disk asynchronously, but the in-memory preferences see the value
                // at once.
                storedValue = UUID.randomUUID().toString();
                prefs.edit().putString("user_id", storedValue).apply();
            }
            if(storedValue == null) {
                ErrorLogger.logException(new Exception("getUserId() returned null"));
            }
            return storedValue;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            ErrorLogger.logException(new Exception("getUserId() returned error"));
            // Any exception yields the literal "error" rather than an id, so callers can receive
            // it in place of a UUID.
            return "error";
        }
    }

    /**
     * The support mail's description of this install: the user id (the name of its uploaded log),
     * the device and the Android version.
     */
    public static String getDeviceDescription(Context mContext) {
        // Locale.US keeps the formatting independent of the device locale. getUserId here can
        // create and store the id on first use.
        return String.format(Locale.US, "%s %s %s Android %s", getUserId(mContext), Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }

    /**
     * Returns false for null, since equalsIgnoreCase(null) is false.
     */
    public static boolean isEuCountry(String country) {
        for (String str : EU_COUNTRIES) {
            if (str.equalsIgnoreCase(country))
                return true;
        }
        return false;
    }

    /**
     * The match is case-insensitive, so "us" and "US" both count; null returns false.
     */
    public static boolean isPriorityCountry(String country) {
        for (String str : PRIORITY_COUNTRIES) {
            if (str.equalsIgnoreCase(country))
                return true;
        }
        return false;
    }

    /**
     * Sends the message to the Crashlytics breadcrumb log, then through logEvent. A failure in
     * either is reported through ErrorLogger, not thrown.
     */
    public static void recordLog(Context mContext, String tag, String msg) {
        try {
            FirebaseCrashlytics.getInstance().log(tag + " " + msg);
            WeatherUtils.logEvent(mContext, tag, msg);
        } catch (Exception er) {
            ErrorLogger.logException(er);
        }
    }

    /**
     * Returns the non-empty lines in file order. An empty or all-blank file gives a one-element
     * array holding "", because splitting an empty string yields one element. Read errors
     * propagate to the caller.
     */
    public static String[] readNonEmptyLines(File logFile) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader(logFile))) {
            StringBuilder logBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                logBuilder.append(line).append("\n");
            }
            // try-with-resources closes the reader again on exit; a second close has no effect.
            reader.close();
            String logContent = logBuilder.toString();
            return logContent.split("\n");
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }
    }

    public static void savePurchasedTheme(Context mContext, String theme) {
        try {
            // isInStoredSet checks the preferences set and the table, so a theme gets one row. The
            // helper is cached statically from the first context passed in.
            if(!isInStoredSet(mContext, theme)) {
                if(databaseHelper == null)
                    databaseHelper = OpenHelperManager.getHelper(mContext, Database_Helper.class);
                Dao<PurchasedThemes, Integer> themeDao = databaseHelper.getThemeDao();
                PurchasedThemes themeModel = new PurchasedThemes();
                themeModel.setTheme(theme);
                // Inserts one row. A failure is only printed, so the caller cannot tell the theme
                // was not saved.
                themeDao.create(themeModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ProgressDialog showProgressDialog(Context mContext) {
        // The last argument, false, makes the dialog not cancelable. show already displays it, and
        // the following calls adjust the visible dialog.
        ProgressDialog dialog = ProgressDialog.show(mContext, null, null, true, false);
        dialog.show();
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // The caller owns the returned dialog and must dismiss it.
        return dialog;
    }

    public static void showPurchaseError(Context mContext, String errorMessage, boolean isPurchase) {
        String title = "Restore Failed";
        // isPurchase picks the title; false means a restore failed.
        if(isPurchase)
            title = "Purchase Failed";
        MessageDialog messageDialog = new MessageDialog((Context)Objects.requireNonNull(mContext), 3);
        messageDialog.setTitleText(title);
        messageDialog.setContentText(errorMessage);
        messageDialog.show();
        // Looked up only after show().
        View divider = messageDialog.findViewById(R.id.v2_toggle_shadow_bottom);
        divider.setBackgroundColor(Color.RED);
    }

    public static void scheduleLogUpload(Context mContext) {
        // Each call enqueues a new, independent single run of LogUploadWorker, with no constraints
        // set here.
        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(LogUploadWorker.class).build();
        WorkManager.getInstance(mContext).enqueue(uploadWorkRequest);
    }

}
