/*
 * Bundles three captured values with a numeric kind and forwards them, plus the one argument each
 * callback interface supplies, to a static method of another class. Each constructor fixes the
 * kind and the runtime types stored in c, d and e. An instance must then be used only through the
 * interface that matches its constructor, because every method casts the fields to that
 * constructor's types. Supplier, NonNullConsumer and Response.ErrorListener are each served by
 * more than one constructor, so they pick their target by the kind; the other methods ignore it.
 * All fields are final, so one instance can be called any number of times with the same captured
 * values.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.TargetData;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.remote.RemoteEvent;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerCreator;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.util.concurrent.Executor;

import logging.ErrorLogger;
import app.location2.AccuWeatherClient;
import app.location2.WeatherKitApi;

public final class j_2 implements p_2.a_2, SynchronizationGuard.CriticalSection, com.google.firebase.firestore.util.Function, com.google.firebase.firestore.util.Supplier, Continuation, NonNullConsumer, Response.ErrorListener {

    // selects which of the wrapped calls this instance forwards to
    public final int b_4;
    /**
     * First captured value; its type depends on the constructor, for example a Trace for kinds 9
     * and 10 or a LocalStore for kinds 3 and 4.
     */
    public final Object c;
    /**
     * Second captured value; its meaning changes with the kind, for example the AccuWeather
     * callback for kind 9 but a Context for kind 10.
     */
    public final Object d;
    /**
     * Third captured value; for kind 8 it holds the NonNullConsumer with the Logger in d, the
     * reverse of kind 7, so the order of d and e is set per constructor.
     */
    public final Object e;

    /**
     * Kind 0, read only by invoke, which never checks the kind.
     */
    public j_2(b_2.a_2 eventTime, ad trackGroupArray, com.applovin.exoplayer2.j.h trackSelectorResult) {
        this.b_4 = 0;
        this.c = eventTime;
        this.d = trackGroupArray;
        this.e = trackSelectorResult;
    }

    /**
     * Kind 1, for execute().
     */
    public j_2(DefaultScheduler defaultScheduler, TransportContext transportContext, EventInternal eventInternal) {
        this.b_4 = 1;
        this.c = defaultScheduler;
        this.d = transportContext;
        this.e = eventInternal;
    }

    /**
     * Kind 2, for apply().
     */
    public j_2(FirebaseFirestore firebaseFirestore, Executor executor, Transaction.Function function) {
        this.b_4 = 2;
        this.c = firebaseFirestore;
        this.d = executor;
        this.e = function;
    }

    /**
     * Kind 3, the only kind for which get() takes the LocalStore.h branch.
     */
    public j_2(LocalStore localStore, ImmutableSortedMap immutableSortedMap, TargetData targetData) {
        this.b_4 = 3;
        this.c = localStore;
        this.d = immutableSortedMap;
        this.e = targetData;
    }

    /**
     * Kind 4; get() sends every kind other than 3 to LocalStore.o, so these fields must suit that
     * branch.
     */
    public j_2(LocalStore localStore, RemoteEvent remoteEvent, SnapshotVersion snapshotVersion) {
        this.b_4 = 4;
        this.c = localStore;
        this.d = remoteEvent;
        this.e = snapshotVersion;
    }

    /**
     * Kind 10; onErrorResponse takes the WeatherKit branch for any kind other than 9.
     */
    public j_2(Trace trace, Context context, WeatherKitApi.WeatherCallback weatherCallback) {
        this.b_4 = 10;
        this.c = trace;
        this.d = context;
        this.e = weatherCallback;
    }

    /**
     * Kind 9, the AccuWeather branch of onErrorResponse.
     */
    public j_2(Trace trace, AccuWeatherClient.WeatherCallback weatherCallback, WeatherDataObject weatherDataObject) {
        this.b_4 = 9;
        this.c = trace;
        this.d = weatherCallback;
        this.e = weatherDataObject;
    }

    /**
     * Kind 5, for then().
     */
    public j_2(FirebaseRemoteConfig firebaseRemoteConfig, Task task, Task task2) {
        this.b_4 = 5;
        this.c = firebaseRemoteConfig;
        this.d = task;
        this.e = task2;
    }

    /**
     * Kind 6, the first branch of accept().
     */
    public j_2(VideoAdViewFactory videoAdViewFactory, VideoAdViewFactory.VideoPlayerListener videoPlayerListener, VastScenario vastScenario) {
        this.b_4 = 6;
        this.c = videoAdViewFactory;
        this.d = videoPlayerListener;
        this.e = vastScenario;
    }

    /**
     * Kind 7, the ParseResult branch of accept().
     */
    public j_2(VastTreeBuilder vastTreeBuilder, NonNullConsumer nonNullConsumer, Logger logger) {
        this.b_4 = 7;
        this.c = vastTreeBuilder;
        this.d = nonNullConsumer;
        this.e = logger;
    }

    /**
     * Kind 8; accept() falls through to this creator for any kind other than 6 and 7.
     */
    public j_2(VastVideoPlayerCreator vastVideoPlayerCreator, Logger logger, NonNullConsumer nonNullConsumer) {
        this.b_4 = 8;
        this.c = vastVideoPlayerCreator;
        this.d = logger;
        this.e = nonNullConsumer;
    }

    /**
     * Passes the three fields in constructor order and appends the argument, cast to b_2; only
     * kind 0 instances fit these casts.
     */
    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object object) {
        a_2.N((b_2.a_2) this.c, (ad) this.d, (com.applovin.exoplayer2.j.h) this.e, (b_2) object);
    }

    /**
     * Used with kind 2: the incoming core Transaction is passed after the Firestore instance, the
     * executor and the Transaction.Function, and FirebaseFirestore.c's result is returned
     * unchanged.
     */
    @Override // com.google.firebase.firestore.util.Function
    public Object apply(Object object) {
        return FirebaseFirestore.c((FirebaseFirestore) this.c, (Executor) this.d, (Transaction.Function) this.e, (com.google.firebase.firestore.core.Transaction) object);
    }

    /**
     * Used with kind 1; it takes no argument, so the result depends only on the scheduler,
     * transport context and event captured at construction.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        return DefaultScheduler.b((DefaultScheduler) this.c, (TransportContext) this.d, (EventInternal) this.e);
    }

    /**
     * Kind 3 calls LocalStore.h with the map and target data; any other kind, in practice 4, calls
     * LocalStore.o with the remote event and snapshot version.
     */
    @Override // com.google.firebase.firestore.util.Supplier
    public Object get() {
        return this.b_4 != 3 ? LocalStore.o((LocalStore) this.c, (RemoteEvent) this.d, (SnapshotVersion) this.e) : LocalStore.h((LocalStore) this.c, (ImmutableSortedMap) this.d, (TargetData) this.e);
    }

    /**
     * Used with kind 5; the completed task given to the continuation is passed after the two tasks
     * captured at construction.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.c, (Task) this.d, (Task) this.e, task);
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        int kind = this.b_4;
        // Kind 6 receives an Either; kind 7 below receives a ParseResult, so the argument's type
        // also depends on the kind.
        if (kind == 6) {
            VideoAdViewFactory.a((VideoAdViewFactory) this.c, (VideoAdViewFactory.VideoPlayerListener) this.d, (VastScenario) this.e, (Either) obj);
        } else if (kind == 7) {
            VastTreeBuilder.b((VastTreeBuilder) this.c, (NonNullConsumer) this.d, (Logger) this.e, (ParseResult) obj);
        } else {
            VastVideoPlayerCreator.a((VastVideoPlayerCreator) this.c, (Logger) this.d, (NonNullConsumer) this.e, (Either) obj);
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // Both branches start from the Trace in c; kind 9 handles an AccuWeather failure, and any
        // other kind, normally 10, handles a WeatherKit failure.
        Trace trace = (Trace) this.c;
        if (this.b_4 != 9) {
            Context context = (Context) this.d;
            WeatherKitApi.WeatherCallback weatherCallback = (WeatherKitApi.WeatherCallback) this.e;
            // The attribute is set before stop() so that it is recorded with the trace.
            trace.putAttribute("result", "fail");
            trace.stop();
            // The order is: log under WeatherKitTag with the localized message, report the error,
            // then notify onFailure. The caller's callback therefore runs only after both logs.
            WeatherUtils.recordLog(context, "WeatherKitTag", "volly exception -> " + volleyError.getLocalizedMessage());
            ErrorLogger.report(volleyError);
            weatherCallback.onFailure(volleyError);
            return;
        }
        AccuWeatherClient.WeatherCallback weatherCallback2 = (AccuWeatherClient.WeatherCallback) this.d;
        WeatherDataObject weatherDataObject = (WeatherDataObject) this.e;
        // A null error is replaced by a new Exception with a fixed message, so the report always
        // receives a Throwable.
        if (volleyError == null) {
            ErrorLogger.report(new Exception("null volley error on accuweather high/low"));
        } else {
            ErrorLogger.report(volleyError);
        }
        trace.putAttribute("result", "fail");
        trace.stop();
        // Unlike the WeatherKit branch, this one ends in onSuccess and hands back the
        // WeatherDataObject captured at construction. The caller therefore carries on with that
        // data after the failure has been reported.
        weatherCallback2.onSuccess(weatherDataObject);
    }
}
