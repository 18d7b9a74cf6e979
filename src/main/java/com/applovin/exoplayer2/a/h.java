/*
 * Packs a target object, one argument and a tag into a single instance that can stand in for any
 * of eight callback interfaces. This lets one class serve as a deferred call for player analytics,
 * upload jobs, task continuations, in-app message display, streams and rate limits, and VAST
 * parsing. Each constructor fixes the tag b from its parameter types and stores its two values in
 * c and d. Each interface method then switches on b, casts c and d back to the types that
 * constructor took, and forwards them with the call's own input to a static helper. A caller must
 * invoke only the method that matches the constructor used, because the casts are what recover the
 * types.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.AggregateQuery;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import io.grpc.MethodDescriptor;
import io.reactivex.functions.Function;
import streams.StreamSource;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The interfaces map to methods as follows: p_2.a_2 to invoke(listener), p_2.b_2 to
 * invoke(listener, flags), CriticalSection to execute, Continuation to then,
 * FirebaseInAppMessagingDisplay to displayMessage, the reactive Action to run, Function to apply,
 * and NonNullConsumer to accept.
 */
public final class h implements p_2.a_2, p_2.b_2, SynchronizationGuard.CriticalSection, Continuation, FirebaseInAppMessagingDisplay, io.reactivex.functions.Action, Function, NonNullConsumer {

    // Selects which captured call the shared callback methods forward to.
    public final int b;

    /**
     * The object the forwarded call acts on; it is declared Object because its type depends on the
     * constructor, and each method casts it back.
     */
    public final Object c;

    /**
     * The captured argument, passed as the second parameter of every helper call and cast back
     * according to the tag.
     */
    public final Object d;

    /**
     * Tag 3 is the only one served by invoke(listener, flags), and it alone stores a top-level a_2
     * rather than a b_2.a_2 snapshot.
     */
    public h(a_2 target, an argument) {
        b = 3;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tags 0 to 7 pair a b_2.a_2 snapshot with one event value for invoke(listener); tag 7 has no
     * case there and is reached through default.
     */
    public h(b_2.a_2 target, ac argument) {
        b = 7;
        this.c = target;
        this.d = argument;
    }

    public h(b_2.a_2 target, ak argument) {
        b = 4;
        this.c = target;
        this.d = argument;
    }

    public h(b_2.a_2 target, am argument) {
        b = 5;
        this.c = target;
        this.d = argument;
    }

    public h(b_2.a_2 target, an.a_2 argument) {
        b = 0;
        this.c = target;
        this.d = argument;
    }

    public h(b_2.a_2 target, com.applovin.exoplayer2.g.a_2 argument) {
        b = 1;
        this.c = target;
        this.d = argument;
    }

    public h(b_2.a_2 target, com.applovin.exoplayer2.h.m_2 argument) {
        b = 2;
        this.c = target;
        this.d = argument;
    }

    public h(b_2.a_2 target, com.applovin.exoplayer2.m.o_2 argument) {
        b = 6;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tags 8 and 9 both wrap an Uploader and differ only in argument type, which decides whether
     * execute calls Uploader.g or Uploader.c.
     */
    public h(Uploader target, Iterable argument) {
        b = 8;
        this.c = target;
        this.d = argument;
    }

    public h(Uploader target, Map argument) {
        b = 9;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tags 10, 11 and 23 are the Continuation cases, handled by then.
     */
    public h(AggregateQuery target, TaskCompletionSource argument) {
        b = 10;
        this.c = target;
        this.d = argument;
    }

    public h(GrpcCallProvider target, MethodDescriptor argument) {
        b = 11;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tag 12 is the only display case, and displayMessage never reads b.
     */
    public h(com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay target, Activity argument) {
        b = 12;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tags 13 to 16 and tag 21 go through run, with 21 taking the default branch.
     */
    public h(CampaignCacheClient target, FetchEligibleCampaignsResponse argument) {
        b = 13;
        this.c = target;
        this.d = argument;
    }

    public h(DisplayCallbacksImpl target, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType argument) {
        b = 16;
        this.c = target;
        this.d = argument;
    }

    public h(DisplayCallbacksImpl target, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason argument) {
        b = 15;
        this.c = target;
        this.d = argument;
    }

    public h(DisplayCallbacksImpl target, Action argument) {
        b = 14;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tags 17 to 20 and tag 22 are mapped by apply, with 22 taking the default branch.
     */
    public h(ImpressionStorageClient target, CampaignImpression argument) {
        b = 17;
        this.c = target;
        this.d = argument;
    }

    public h(ImpressionStorageClient target, HashSet argument) {
        b = 18;
        this.c = target;
        this.d = argument;
    }

    public h(InAppMessageStreamManager target, StreamSource argument) {
        b = 19;
        this.c = target;
        this.d = argument;
    }

    public h(InAppMessageStreamManager target, CampaignImpressionList argument) {
        b = 20;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tag 22 stores the proto limit in c and the model RateLimit in d; apply then supplies a
     * RateLimitProto.Counter as the third helper argument.
     */
    public h(RateLimitProto.RateLimit target, RateLimit argument) {
        b = 22;
        this.c = target;
        this.d = argument;
    }

    public h(RateLimiterClient target, RateLimitProto.RateLimit argument) {
        b = 21;
        this.c = target;
        this.d = argument;
    }

    public h(ConfigFetchHandler target, Date argument) {
        b = 23;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tags 24 to 29 are consumers handled by accept; the constructors are not declared in tag
     * order, so tag 25 comes from the Set constructor further down.
     */
    public h(NonNullConsumer target, NonNullConsumer argument) {
        b = 24;
        this.c = target;
        this.d = argument;
    }

    /**
     * Tags 26 to 29 each pair a VAST model builder with a List for the parser helper that matches
     * that builder.
     */
    public h(Extension.Builder target, List argument) {
        b = 26;
        this.c = target;
        this.d = argument;
    }

    public h(Icon.Builder target, List argument) {
        b = 27;
        this.c = target;
        this.d = argument;
    }

    public h(Verification.Builder target, List argument) {
        b = 28;
        this.c = target;
        this.d = argument;
    }

    public h(VideoClicks.Builder target, List argument) {
        b = 29;
        this.c = target;
        this.d = argument;
    }

    public h(Set target, NonNullConsumer argument) {
        b = 25;
        this.c = target;
        this.d = argument;
    }

    @Override
    public void accept(Object value) {
        // Covers tags 24 to 29, with 29 on default; for example, a VideoClicks.Builder instance
        // has b = 29, matches no case and reaches VideoClicksParser.c. The value is cast to
        // ParseResult for 26 to 29 and to VastResult for 25, while 24 passes it on uncast.
        switch (b) {
            default: {
                VideoClicksParser.c((VideoClicks.Builder) c, (List) d, (ParseResult) value);
                return;
            }
            case 27: {
                IconParser.g((Icon.Builder) c, (List) d, (ParseResult) value);
                return;
            }
            case 28: {
                VerificationParser.f((Verification.Builder) c, (List) d, (ParseResult) value);
                return;
            }
            case 26: {
                ExtensionParser.c((Extension.Builder) c, (List) d, (ParseResult) value);
                return;
            }
            case 25: {
                VastTreeBuilder.a((Set) c, (NonNullConsumer) d, (VastResult) value);
                return;
            }
            case 24: {
                NonNullConsumerUtils.a((NonNullConsumer) c, (NonNullConsumer) d, value);
            }
        }
    }

    @Override
    public Object apply(Object input) {
        // Covers tags 17 to 20 and 22, with 22 on default. The input is cast to
        // CampaignImpressionList for 17 to 19, to InstallationIdResult for 20 and to
        // RateLimitProto.Counter for 22, and the helper's result is returned.
        switch (b) {
            default: {
                return RateLimiterClient.c((RateLimitProto.RateLimit) c, (RateLimit) d, (RateLimitProto.Counter) input);
            }
            case 19: {
                return InAppMessageStreamManager.n((InAppMessageStreamManager) c, (StreamSource) d, (CampaignImpressionList) input);
            }
            case 20: {
                return InAppMessageStreamManager.s((InAppMessageStreamManager) c, (CampaignImpressionList) d, (InstallationIdResult) input);
            }
            case 18: {
                return ImpressionStorageClient.f((ImpressionStorageClient) c, (HashSet) d, (CampaignImpressionList) input);
            }
            case 17: {
                return ImpressionStorageClient.a((ImpressionStorageClient) c, (CampaignImpression) d, (CampaignImpressionList) input);
            }
        }
    }

    @Override
    public void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        // Uses c and d without checking b, so it forms a valid call only on a tag-12 instance; any
        // other tag fails on the cast of c.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a((com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) c, (Activity) d, message, callbacks);
    }

    @Override
    public Object execute() {
        // Tag 8 reaches Uploader.g with the Iterable, and default serves tag 9 with the Map; the
        // helper's return value becomes the critical section's result.
        switch (b) {
            default: {
                return Uploader.c((Uploader) c, (Map) d);
            }
            case 8: {
                return Uploader.g((Uploader) c, (Iterable) d);
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        // Cases 0, 1, 2, 4, 5 and 6 are listed, and default serves tag 7 by casting d to ac; tag 3
        // belongs to the two-argument invoke instead, since its c is not a b_2.a_2.
        switch (b) {
            case 4: {
                a_2.g0((b_2.a_2) c, (ak) d, (b_2) listener);
                return;
            }
            case 5: {
                a_2.k((b_2.a_2) c, (am) d, (b_2) listener);
                return;
            }
            case 6: {
                a_2.v((b_2.a_2) c, (com.applovin.exoplayer2.m.o_2) d, (b_2) listener);
                return;
            }
            default: {
                a_2.V((b_2.a_2) c, (ac) d, (b_2) listener);
                return;
            }
            case 0: {
                a_2.u((b_2.a_2) c, (an.a_2) d, (b_2) listener);
                return;
            }
            case 1: {
                a_2.d0((b_2.a_2) c, (com.applovin.exoplayer2.g.a_2) d, (b_2) listener);
                return;
            }
            case 2: {
                a_2.h0((b_2.a_2) c, (com.applovin.exoplayer2.h.m_2) d, (b_2) listener);
                return;
            }
        }
    }

    @Override
    public void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        // Ignores b and casts c to the top-level a_2 and d to an, so only a tag-3 instance fits;
        // the flags are forwarded unchanged.
        a_2.M((a_2) c, (an) d, (b_2) listener, flags);
    }

    @Override
    public void run() {
        // Cases 13 to 16 are listed and default serves tag 21; 13 is the last case, so it ends
        // without a return.
        switch (b) {
            default: {
                RateLimiterClient.d((RateLimiterClient) c, (RateLimitProto.RateLimit) d);
                return;
            }
            case 16: {
                DisplayCallbacksImpl.i((DisplayCallbacksImpl) c, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) d);
                return;
            }
            case 15: {
                DisplayCallbacksImpl.f((DisplayCallbacksImpl) c, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) d);
                return;
            }
            case 14: {
                DisplayCallbacksImpl.j((DisplayCallbacksImpl) c, (Action) d);
                return;
            }
            case 13: {
                CampaignCacheClient.d((CampaignCacheClient) c, (FetchEligibleCampaignsResponse) d);
            }
        }
    }

    @Override
    public Object then(Task task) {
        // Tags 11 and 10 have their own cases and default serves 23; each helper receives the
        // completed Task as its last argument, and its result becomes the continuation's result.
        switch (b) {
            default: {
                return ConfigFetchHandler.c((ConfigFetchHandler) c, (Date) d, task);
            }
            case 11: {
                return GrpcCallProvider.c((GrpcCallProvider) c, (MethodDescriptor) d, task);
            }
            case 10: {
                return AggregateQuery.a((AggregateQuery) c, (TaskCompletionSource) d, task);
            }
        }
    }
}
