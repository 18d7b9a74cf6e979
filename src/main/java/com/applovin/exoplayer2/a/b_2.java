/*
 * Declares the listener contract for playback analytics. Every callback receives an a_2 snapshot
 * first and then the values of one event, and the many same-named overloads differ only in their
 * parameter types. a_2 is an immutable value with ten fields, and its equality and hash cover all
 * ten, so two snapshots built from identical values compare equal. b_3 pairs a flag set with one
 * a_2 per flag and reaches listeners through the single callback that takes the player. No method
 * has a default body, so an implementer must supply every one of them, the deprecated ones
 * included.
 */
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.p_2;

import java.io.IOException;

public interface b_2 {
    /**
     * All ten fields are public final and assigned once in the constructor, so no field can be
     * repointed after construction.
     */
    final class a_2 {
        public final long a;
        public final ba b;
        public final int c;
        @Nullable
        public final p_2.a_2 d;
        public final long e;
        public final ba f;
        public final int g;
        @Nullable
        public final p_2.a_2 h;
        public final long i;
        public final long j;

        /**
         * Copies the ten arguments into a to j in the order given; only d and h, the two period
         * identifiers, are annotated as nullable.
         */
        public a_2(long realtimeMs, ba timeline, int windowIndex, @Nullable p_2.a_2 mediaPeriodId, long eventPlaybackPositionMs, ba currentTimeline, int currentWindowIndex, @Nullable p_2.a_2 currentMediaPeriodId, long totalBufferedDurationMs, long currentPlaybackPositionMs) {
            this.a = realtimeMs;
            this.b = timeline;
            this.c = windowIndex;
            this.d = mediaPeriodId;
            this.e = eventPlaybackPositionMs;
            this.f = currentTimeline;
            this.g = currentWindowIndex;
            this.h = currentMediaPeriodId;
            this.i = totalBufferedDurationMs;
            this.j = currentPlaybackPositionMs;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The identity check returns true without reading any field.
            if (this == o) {
                return true;
            }
            // This compares the exact class rather than using instanceof, which gives the same
            // result because the class is final; null is rejected here before the cast below.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            a_2 eventTime = (a_2) o;
            // The six long and int fields are compared with == first, so a mismatching primitive
            // short-circuits before the object comparisons; Objects.equal treats two nulls as
            // equal, which matters for the nullable d and h.
            return a == eventTime.a && c == eventTime.c && e == eventTime.e && g == eventTime.g && i == eventTime.i && j == eventTime.j && Objects.equal(b, eventTime.b) && Objects.equal(d, eventTime.d) && Objects.equal(f, eventTime.f) && Objects.equal(h, eventTime.h);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal snapshots always get equal
            // hash codes, as hash-based collections require.
            return Objects.hashCode(a, b, c, d, e, f, g, h, i, j);
        }
    }

    /**
     * Immutable pairing of a flag set with one snapshot per flag, keyed by the flag's id.
     */
    final class b_3 {
        private final com.applovin.exoplayer2.l.m_2 a;
        private final SparseArray<a_2> b;

        /**
         * Keeps the flags as given but rebuilds the snapshot map rather than holding the caller's
         * eventTimes, so any id in eventTimes that is not among the flags is dropped.
         */
        public b_3(com.applovin.exoplayer2.l.m_2 flags, SparseArray<a_2> eventTimes) {
            this.a = flags;
            // One non-null event time per flag, in the order of the flags.
            SparseArray<a_2> sortedEventTimes = new SparseArray<>(flags.a());
            // The loop runs flags.a() times and reads the id at each index with flags.b(i); when
            // flags.a() is zero, b is left empty.
            for (int i = 0; i < flags.a(); i++) {
                int eventId = flags.b(i);
                // SparseArray.get returns null for an id missing from eventTimes, and that result
                // passes through com.applovin.exoplayer2.l.a_2.b before it is stored; append is
                // fastest when ids arrive in ascending order and still places them correctly
                // otherwise.
                sortedEventTimes.append(eventId, com.applovin.exoplayer2.l.a_2.b(eventTimes.get(eventId)));
            }
            this.b = sortedEventTimes;
        }
    }

    /**
     * Overloads marked Deprecated are still abstract, so every implementer must provide them too.
     */
    @Deprecated
    void a(a_2 eventTime);

    void a(a_2 eventTime, float value);

    void a(a_2 eventTime, int value);

    void a(a_2 eventTime, int width, int height);

    @Deprecated
    void a(a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void a(a_2 eventTime, int droppedFrames, long elapsedMs);

    void a(a_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate);

    @Deprecated
    void a(a_2 eventTime, int trackType, e_2 decoderCounters);

    @Deprecated
    void a(a_2 eventTime, int trackType, com.applovin.exoplayer2.v_2 format);

    @Deprecated
    void a(a_2 eventTime, int trackType, String decoderName, long initializationDurationMs);

    void a(a_2 eventTime, long value);

    void a(a_2 eventTime, long totalProcessingOffsetUs, int frameCount);

    void a(a_2 eventTime, @Nullable ab mediaItem, int reason);

    void a(a_2 eventTime, ac playbackParameters);

    void a(a_2 eventTime, ak tracks);

    void a(a_2 eventTime, am metadata);

    void a(a_2 eventTime, an.a_2 availableCommands);

    void a(a_2 eventTime, an.e_2 oldPosition, an.e_2 newPosition, int reason);

    void a(a_2 eventTime, e_2 decoderCounters);

    void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 decoderReuseEvaluation);

    void a(a_2 eventTime, ad trackGroups, com.applovin.exoplayer2.j.h trackSelectorResult);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, IOException error, boolean wasCanceled);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    void a(a_2 eventTime, com.applovin.exoplayer2.m.o_2 videoSize);

    @Deprecated
    void a(a_2 eventTime, com.applovin.exoplayer2.v_2 format);

    void a(a_2 eventTime, com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h drmSession);

    void a(a_2 eventTime, Exception error);

    void a(a_2 eventTime, Object output, long renderTimeMs);

    void a(a_2 eventTime, String decoderName);

    @Deprecated
    void a(a_2 eventTime, String decoderName, long initializationDurationMs);

    void a(a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void a(a_2 eventTime, boolean value);

    @Deprecated
    void a(a_2 eventTime, boolean playWhenReady, int state);

    /**
     * This is the only callback that takes the player instead of a snapshot; its b_3 carries
     * exactly the snapshots named by its flags.
     */
    void a(an player, b_3 events);

    @Deprecated
    void b(a_2 eventTime);

    void b(a_2 eventTime, int value);

    void b(a_2 eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    @Deprecated
    void b(a_2 eventTime, int trackType, e_2 decoderCounters);

    void b(a_2 eventTime, e_2 decoderCounters);

    void b(a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    @Deprecated
    void b(a_2 eventTime, com.applovin.exoplayer2.v_2 format);

    void b(a_2 eventTime, com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h drmSession);

    void b(a_2 eventTime, Exception error);

    void b(a_2 eventTime, String decoderName);

    @Deprecated
    void b(a_2 eventTime, String decoderName, long initializationDurationMs);

    void b(a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void b(a_2 eventTime, boolean value);

    void b(a_2 eventTime, boolean value, int reason);

    @Deprecated
    void c(a_2 eventTime);

    void c(a_2 eventTime, int value);

    void c(a_2 eventTime, e_2 decoderCounters);

    void c(a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    void c(a_2 eventTime, Exception error);

    void c(a_2 eventTime, boolean value);

    void d(a_2 eventTime);

    @Deprecated
    void d(a_2 eventTime, int value);

    void d(a_2 eventTime, e_2 decoderCounters);

    void d(a_2 eventTime, Exception error);

    @Deprecated
    void d(a_2 eventTime, boolean value);

    void e(a_2 eventTime);

    void e(a_2 eventTime, int value);

    void e(a_2 eventTime, boolean value);

    void f(a_2 eventTime);

    void f(a_2 eventTime, int value);

    void g(a_2 eventTime);

    void h(a_2 eventTime);
}
