/*
 * Defers one of two calls, each carrying a target, a second value and a long: execute hands them
 * to Uploader.f, and invoke hands them with the listener to a_2.z. Neither method checks which
 * constructor was used, so only the method matching the constructor recovers the right types.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class i_2 implements p_2.a_2, SynchronizationGuard.CriticalSection {

    public final Object b;

    public final Object c;

    public final long d;

    /**
     * The context is stored uncast and reaches a_2.z exactly as given.
     */
    public i_2(b_2.a_2 target, Object context, long timestamp) {
        this.b = target;
        this.c = context;
        this.d = timestamp;
    }

    public i_2(Uploader target, TransportContext context, long timestamp) {
        this.b = target;
        this.c = context;
        this.d = timestamp;
    }

    @Override
    public Object execute() {
        return Uploader.f((Uploader) b, (TransportContext) c, d);
    }

    @Override
    public void invoke(Object listener) {
        a_2.z((b_2.a_2) b, c, d, (b_2) listener);
    }
}
