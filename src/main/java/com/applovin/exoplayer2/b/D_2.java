/*
 * Packs one call into a Runnable, so the call happens when run is invoked rather than when the
 * object is built. Each constructor stores its three arguments in c, d and e and records a tag in
 * b that names the static method run will call. run switches on that tag, casts the fields back to
 * the types that constructor accepted and passes them on in the same order. The fields are final,
 * so an instance carries a fixed call and can be run more than once, each time repeating the same
 * call with the same arguments.
 */
package com.applovin.exoplayer2.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.h0_2;
import com.chartboost.sdk.impl.q5;
import com.chartboost.sdk.impl.r2_2;
import com.chartboost.sdk.impl.r5;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.midavia.weatherapps.utils.WeatherUtils;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/* Runs one of several three-argument callbacks, chosen by the constructor used. */
public final class D_2 implements Runnable {
    /**
     * Tag chosen by the constructor, from 0 to 29; tags are not in declaration order, so read the
     * value in each constructor rather than counting constructors.
     */
    public final int b;
    /**
     * First argument, stored as Object; its real type depends on b and is restored by a cast in
     * run.
     */
    public final Object c;
    /**
     * Second argument, cast in run except for tag 7, where it is passed on as a plain Object.
     */
    public final Object d;
    /**
     * Third argument, cast in run to the type the matching constructor declared.
     */
    public final Object e;

    /**
     * Tag 0: run hands the v_2 and c.h values to g_2.a_2.f along with c.
     */
    public D_2(g_2.a_2 c, com.applovin.exoplayer2.v_2 d, com.applovin.exoplayer2.c.h e) {
        this.b = 0;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(com.applovin.exoplayer2.d.g_2.a_2 c, com.applovin.exoplayer2.d.g_2 d, Exception e) {
        this.b = 1;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(com.applovin.exoplayer2.h.q_2.a_2 c, com.applovin.exoplayer2.h.q_2 d, com.applovin.exoplayer2.h.m_2 e) {
        this.b = 2;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(com.applovin.exoplayer2.m.n_2.a_2 c, com.applovin.exoplayer2.v_2 d, com.applovin.exoplayer2.c.h e) {
        this.b = 3;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 4: run forwards to the static a of impl.b_2, not of the AdCallback type it stores.
     */
    public D_2(AdCallback c, Ad d, String e) {
        this.b = 4;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(r2_2 c, q5 d, r5 e) {
        this.b = 5;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 6: the dispatched method lives on the type of d, s_2, not on the type of c.
     */
    public D_2(com.chartboost.sdk.internal.Model.a_2 c, com.chartboost.sdk.impl.s_2 d, h0_2 e) {
        this.b = 6;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Declared between tags 6 and 7 but carries tag 19; run forwards its arguments to
     * ConfigGetParameterHandler.a, a different class from the BiConsumer it stores.
     */
    public D_2(BiConsumer c, String d, ConfigContainer e) {
        this.b = 19;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 7: d is typed Object, so any value is accepted and run passes it through without a cast.
     */
    public D_2(AsyncEventListener c, Object d, FirebaseFirestoreException e) {
        this.b = 7;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tags 8 to 11 all take a FirestoreClient first; Java picks among these four constructors by
     * the static type of the second argument, so a BundleReader, Query, String or List each leads
     * to a different FirestoreClient method.
     */
    public D_2(FirestoreClient c, BundleReader d, LoadBundleTask e) {
        this.b = 11;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(FirestoreClient c, Query d, TaskCompletionSource e) {
        this.b = 8;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 10, even though it is declared before the List overload, which is tag 9.
     */
    public D_2(FirestoreClient c, String d, TaskCompletionSource e) {
        this.b = 10;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(FirestoreClient c, List d, TaskCompletionSource e) {
        this.b = 9;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(EnhancedIntentService c, Intent d, TaskCompletionSource e) {
        this.b = 14;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 15: forwards to SessionManager.a with the stored Context and session.
     */
    public D_2(SessionManager c, Context d, PerfSession e) {
        this.b = 15;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Three TransportManager overloads share the first and third types; the metric type picks tag
     * 18, 16 or 17 and thus a, e or f in run.
     */
    public D_2(TransportManager c, GaugeMetric d, ApplicationProcessState e) {
        this.b = 18;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(TransportManager c, NetworkRequestMetric d, ApplicationProcessState e) {
        this.b = 16;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(TransportManager c, TraceMetric d, ApplicationProcessState e) {
        this.b = 17;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tags 20 and 23 to 28 each forward to a static method on the class of c, with d and e in the
     * same order.
     */
    public D_2(SmaatoSdkRepository c, String d, Consumer e) {
        this.b = 20;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(EventListenerNotifications c, EventListener d, Throwable e) {
        this.b = 23;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(NativeAdRepository c, Uri d, ImageView e) {
        this.b = 24;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(RewardedAdEventListenerNotifications c, com.smaato.sdk.rewarded.EventListener d, Throwable e) {
        this.b = 25;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(MraidPresenterImpl c, View d, Context e) {
        this.b = 26;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 27: the stream and queue are handed over as received; this class neither reads nor
     * closes the stream.
     */
    public D_2(VideoAdResponseParser c, InputStream d, BlockingQueue e) {
        this.b = 27;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(VastEventTracker c, Tracking d, PlayerState e) {
        this.b = 28;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 12: the Runnable, a Throwable array and a Semaphore go to AsyncQueue.g; the array is
     * stored by reference, so whatever that method writes into it is visible to the caller that
     * passed it.
     */
    public D_2(Runnable c, Throwable[] d, Semaphore e) {
        this.b = 12;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 29, the only tag with no case label; run reaches it through default, which passes c and
     * d as Strings.
     */
    public D_2(String c, String d, Context e) {
        this.b = 29;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tag 13: declared near the end but dispatched to AsyncQueue.e, the same class that tag 12
     * uses.
     */
    public D_2(Callable c, Executor d, TaskCompletionSource e) {
        this.b = 13;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Tags 21 and 22 both take an AtomicReference first; the supplier type and the latch or flag
     * decide whether Threads.d or Threads.a runs.
     */
    public D_2(AtomicReference c, NullableSupplier d, CountDownLatch e) {
        this.b = 22;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public D_2(AtomicReference c, Supplier d, AtomicBoolean e) {
        this.b = 21;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one target runs per invocation. A
        // field whose runtime type did not match its tag would raise ClassCastException here, but
        // each constructor fixes the tag and the parameter types together, so that pairing holds
        // for every instance.
        switch (this.b) {
            case 0:
                g_2.a_2.f((g_2.a_2) this.c, (com.applovin.exoplayer2.v_2) this.d, (com.applovin.exoplayer2.c.h) this.e);
                return;
            case 1:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) this.c, (com.applovin.exoplayer2.d.g_2) this.d, (Exception) this.e);
                return;
            case 2:
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) this.c, (com.applovin.exoplayer2.h.q_2) this.d, (com.applovin.exoplayer2.h.m_2) this.e);
                return;
            case 3:
                com.applovin.exoplayer2.m.n_2.a_2.c((com.applovin.exoplayer2.m.n_2.a_2) this.c, (com.applovin.exoplayer2.v_2) this.d, (com.applovin.exoplayer2.c.h) this.e);
                return;
            case 4:
                com.chartboost.sdk.impl.b_2.a((AdCallback) this.c, (Ad) this.d, (String) this.e);
                return;
            case 5:
                r2_2.a((r2_2) this.c, (q5) this.d, (r5) this.e);
                return;
            case 6:
                com.chartboost.sdk.impl.s_2.a((com.chartboost.sdk.internal.Model.a_2) this.c, (com.chartboost.sdk.impl.s_2) this.d, (h0_2) this.e);
                return;
            case 7:
                AsyncEventListener.a((AsyncEventListener) this.c, this.d, (FirebaseFirestoreException) this.e);
                return;
            case 8:
                FirestoreClient.r((FirestoreClient) this.c, (Query) this.d, (TaskCompletionSource) this.e);
                return;
            case 9:
                FirestoreClient.g((FirestoreClient) this.c, (List) this.d, (TaskCompletionSource) this.e);
                return;
            case 10:
                FirestoreClient.i((FirestoreClient) this.c, (String) this.d, (TaskCompletionSource) this.e);
                return;
            case 11:
                FirestoreClient.v((FirestoreClient) this.c, (BundleReader) this.d, (LoadBundleTask) this.e);
                return;
            case 12:
                AsyncQueue.g((Runnable) this.c, (Throwable[]) this.d, (Semaphore) this.e);
                return;
            case 13:
                AsyncQueue.e((Callable) this.c, (Executor) this.d, (TaskCompletionSource) this.e);
                return;
            case 14:
                EnhancedIntentService.b((EnhancedIntentService) this.c, (Intent) this.d, (TaskCompletionSource) this.e);
                return;
            case 15:
                SessionManager.a((SessionManager) this.c, (Context) this.d, (PerfSession) this.e);
                return;
            case 16:
                TransportManager.e((TransportManager) this.c, (NetworkRequestMetric) this.d, (ApplicationProcessState) this.e);
                return;
            case 17:
                TransportManager.f((TransportManager) this.c, (TraceMetric) this.d, (ApplicationProcessState) this.e);
                return;
            case 18:
                TransportManager.a((TransportManager) this.c, (GaugeMetric) this.d, (ApplicationProcessState) this.e);
                return;
            case 19:
                ConfigGetParameterHandler.a((BiConsumer) this.c, (String) this.d, (ConfigContainer) this.e);
                return;
            case 20:
                SmaatoSdkRepository.l((SmaatoSdkRepository) this.c, (String) this.d, (Consumer) this.e);
                return;
            case 21:
                Threads.a((AtomicReference) this.c, (Supplier) this.d, (AtomicBoolean) this.e);
                return;
            case 22:
                Threads.d((AtomicReference) this.c, (NullableSupplier) this.d, (CountDownLatch) this.e);
                return;
            case 23:
                EventListenerNotifications.e((EventListenerNotifications) this.c, (EventListener) this.d, (Throwable) this.e);
                return;
            case 24:
                NativeAdRepository.p((NativeAdRepository) this.c, (Uri) this.d, (ImageView) this.e);
                return;
            case 25:
                RewardedAdEventListenerNotifications.f((RewardedAdEventListenerNotifications) this.c, (com.smaato.sdk.rewarded.EventListener) this.d, (Throwable) this.e);
                return;
            case 26:
                MraidPresenterImpl.a((MraidPresenterImpl) this.c, (View) this.d, (Context) this.e);
                return;
            case 27:
                VideoAdResponseParser.a((VideoAdResponseParser) this.c, (InputStream) this.d, (BlockingQueue) this.e);
                return;
            case 28:
                VastEventTracker.b((VastEventTracker) this.c, (Tracking) this.d, (PlayerState) this.e);
                return;
            // Catches tag 29, the value set by the String, String, Context constructor; any tag
            // without its own case, including a newly added one, also lands here and is cast to
            // String, String and Context.
            default:
                WeatherUtils.writeLogToFile((String) this.c, (String) this.d, (Context) this.e);
                return;
        }
    }
}
