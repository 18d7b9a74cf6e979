/*
 * Broadcast receiver that runs a widget refresh off the main thread and applies its outcome to the
 * free or premium widget. schedule turns the repeating alarm and the "Last updated" worker on or
 * off. onReceive reads an optional tag extra, keeps the broadcast alive with goAsync and starts a
 * RefreshTask thread. That thread calls WidgetRefresher.refreshWidgets and blocks on a latch until
 * the first callback arrives, then finishes the broadcast. The static helpers let the nested
 * classes pick the widget type and update or log for it.
 */
package com.midavia.weatherapps.widget.widgetUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import analytics.AnalyticsTracker;
import app.location2.LocationStore;
import app.storage.AppPrefs;
import logging.ErrorLogger;

import com.applovin.impl.sdk.A_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.freewidgetconfig.FreeAppWidget;
import com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WidgetsRefreshReceiver extends BroadcastReceiver {

    /**
     * Unique work name shared by the enqueue and cancel calls in schedule.
     */
    public static final String LAST_UPDATED_WORK = "widget_last_updated";

    /**
     * A widget provider's onEnabled starts the half-hourly refresh alarm to this receiver (no tag,
     * so the night rule applies) and the "Last updated" worker, both first due half an hour after
     * placing; its onDisabled stops both once no widget id is stored, so a refused second widget
     * leaves the first one's refresh running.
     */
    public static void schedule(Context context, boolean enabled) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same explicit intent give the same PendingIntent in both
        // branches, so cancel stops the alarm set earlier.
        PendingIntent refresh = PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetsRefreshReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        if (enabled) {
            // ELAPSED_REALTIME does not wake the device, so an alarm due while asleep is delivered
            // at the next wake, and inexact repeating lets the system shift it.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HALF_HOUR, refresh);
            // KEEP leaves an already enqueued worker and its timing in place, so repeated enables
            // don't restart the half-hour cycle.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(LAST_UPDATED_WORK, ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(WidgetLastUpdatedWorker.class, 30, TimeUnit.MINUTES).setInitialDelay(30, TimeUnit.MINUTES).build());
        } else if (AppPrefs.getPremiumWidgetId(context) == -1 && AppPrefs.getFreeWidgetId(context) == -1) {
            alarmManager.cancel(refresh);
            WorkManager.getInstance(context).cancelUniqueWork(LAST_UPDATED_WORK);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WeatherUtils.recordLog(context, "WIDGET_REFRESH_RECEIVER", " ------------------------");
        // Handle on Prim User Updation
        if (getWidgetType(context) == 2) {
            WeatherUtils.logEvent(context, "REVCAT", "queryPurchasesThanUpdateRemoveAdsAndPrimeStatus() called");
            Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(new com.smaato.sdk.nativead.repository.b_2(context, "WIDGET_REFRESH_RECEIVER"));
        }
        // Alarm broadcasts carry no tag and stay "unknown"; only a tag of "refresh" gets past the
        // night rule.
        String tag = "unknown";
        try {
            if (intent != null && intent.hasExtra("tag")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    tag = extras.getString("tag", "unknown");
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // goAsync keeps the broadcast pending until RefreshTask calls finish on this result.
        PendingResult asyncResult = goAsync();
        new Thread(new RefreshTask(this, context, tag, intent, asyncResult)).start();
    }

    private int getWidgetType(Context context) {
        int widget_type;
        if (AnalyticsTracker.isFreeWidgetActive(context)) {
            widget_type = 1;
        } else {
            widget_type = 2;
        }
        return widget_type;
    }

    static class RefreshTask implements Runnable {
        final WidgetsRefreshReceiver receiver;
        final Context context;
        final String tag;
        final Intent intent;
        final PendingResult pendingResult;

        RefreshTask(WidgetsRefreshReceiver receiver, Context context, String tag, Intent intent, PendingResult pendingResult) {
            this.receiver = receiver;
            this.context = context;
            this.tag = tag;
            this.intent = intent;
            this.pendingResult = pendingResult;
        }

        @Override
        public void run() {
            // The count is one, so the first callback releases the wait, and later countDown calls
            // on a zero count do nothing.
            CountDownLatch latch = new CountDownLatch(1);
            WeatherUtils.recordLog(context, "WIDGET_REFRESH_RECEIVER", "run thread baby... tag:" + tag);
            WeatherUtils.recordLog(context, "WIDGET_REFRESH_RECEIVER", "action:" + intent.getAction());
            WidgetRefresher.refreshWidgets(context, tag, new RefreshLatchCallback(this, latch));

            try {
                WeatherUtils.recordLog(context, "WIDGET_REFRESH_RECEIVER", "latch waiting..");
                // Waits with no timeout, so the thread and the broadcast stay open until a
                // callback arrives.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                WeatherUtils.recordLog(context, "WIDGET_REFRESH_RECEIVER", "latch exception" + e.getLocalizedMessage());
            }

            WeatherUtils.recordLog(context, "WIDGET_REFRESH_RECEIVER", "thread done!" + tag);
            pendingResult.finish();
        }

        static class RefreshLatchCallback implements WidgetRefresher.RefreshCallback {
            final RefreshTask task;
            final CountDownLatch latch;

            RefreshLatchCallback(RefreshTask task, CountDownLatch latch) {
                this.task = task;
                this.latch = latch;
            }

            @Override
            public void onResult(String result) {
                WeatherUtils.recordLog(task.context, "WIDGET_REFRESH_RECEIVER", String.format(Locale.getDefault(), "RESULT: %s [%s]", result, task.tag));
                latch.countDown();
            }

            @Override
            public void onError(WidgetRefresher.RefreshStatus status, String message) {
                WeatherUtils.recordLog(task.context, "WIDGET_REFRESH_RECEIVER", String.format(Locale.getDefault(), "RESULT ERROR: %s [%s]", message, task.tag));
                if (status == WidgetRefresher.RefreshStatus.EXPIRED) {
                    WidgetsRefreshReceiver.showExpiredState(task.receiver, task.context);
                } else {
                    Integer widgetCityIndex = AnalyticsTracker.getWidgetCityIndex(task.context);
                    // The index must be set and below the list size: with 3 cities, index 2 passes
                    // and index 3 does not.
                    if (-1 != widgetCityIndex && widgetCityIndex + 1 <= LocationStore.getInstance(task.context).getWeatherData().size()) {
                        WeatherDataObject currentCity = LocationStore.getInstance(task.context).getLocation(widgetCityIndex);
                        Long lastRefeshed = Long.parseLong(currentCity.getLastRefeshed());
                        String timeZone = currentCity.getTimeZone();
                        Calendar lastUpdatedTime = LocationStore.getInstance(task.context).getCalendar(lastRefeshed, timeZone);
                        Date time = lastUpdatedTime.getTime();
                        String lastUpdatedText = "Last updated " + AnalyticsTracker.dateFormat.format(time);
                        if (WidgetsRefreshReceiver.widgetTypeOf(task.receiver, task.context) == 1) {
                            FreeAppWidget.updateLastUpdated(task.context, lastUpdatedText);
                        } else {
                            PremiumAppWidget.setRefreshDate(task.context, lastUpdatedText);
                        }
                    }
                }
                // Runs for every status: the free widget is redrawn or the premium progress
                // indicator is hidden.
                WidgetsRefreshReceiver.refreshWidgets(task.receiver, task.context);
                // Both calls come before countDown, so they complete before the waiting thread can
                // finish the broadcast.
                WidgetsRefreshReceiver.logRefreshError(task.receiver, task.context, message);
                latch.countDown();
            }
        }
    }

    static int widgetTypeOf(WidgetsRefreshReceiver receiver, Context context) {
        return receiver.getWidgetType(context);
    }

    /**
     * getWidgetType only returns 1 or 2, so exactly one branch runs unless the free-widget state
     * changes between the two reads.
     */
    static void refreshWidgets(WidgetsRefreshReceiver receiver, Context context) {
        int widgetType = receiver.getWidgetType(context);
        if (widgetType == 1) {
            FreeAppWidget.updateWidgets(context);
        }
        if (receiver.getWidgetType(context) == 2) {
            PremiumAppWidget.hideProgressIndicator(context);
        }
    }

    /**
     * Makes the same one-branch choice as refreshWidgets, here for the expired views.
     */
    static void showExpiredState(WidgetsRefreshReceiver receiver, Context context) {
        int widgetType = receiver.getWidgetType(context);
        if (widgetType == 1) {
            FreeAppWidget.showExpiredState(context);
        }
        if (receiver.getWidgetType(context) == 2) {
            PremiumAppWidget.showExpiredView(context);
        }
    }

    static void logRefreshError(WidgetsRefreshReceiver receiver, Context context, String result) {
        String source = "Large Widget";
        int widgetType = receiver.getWidgetType(context);
        if (widgetType == 1) {
            source = "Small Widget";
        }
        // An empty message sends no analytics event; source is "Small Widget" for type 1 and
        // "Large Widget" otherwise.
        if (!result.isEmpty()) {
            Bundle bundle = A_2.a("error_description", result, "source", source);
            FirebaseAnalytics.getInstance(context).logEvent("dcw_refresh_shown", bundle);
        }
    }
}
