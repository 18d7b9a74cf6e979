/*
 * Holds two captured objects and an int and forwards them, with the one callback argument, to a
 * static target that depends on which method is called: invoke, execute or onResult. There is no
 * kind field, so each instance must be used only through the method that matches its constructor;
 * the other two methods would cast b and c to unrelated types.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.midavia.weatherapps.RadarActivity;
import app.storage.StringCallback;

public final class k_2 implements p_2.a_2, SynchronizationGuard.CriticalSection, StringCallback {

    public final Object b;
    public final Object c;
    /**
     * Named index in every constructor and passed unchanged, as the third value, to each target.
     */
    public final int d;

    public k_2(b_2.a_2 eventTime, ab mediaItem, int index) {
        this.b = eventTime;
        this.c = mediaItem;
        this.d = index;
    }

    public k_2(Uploader uploader, TransportContext transportContext, int index) {
        this.b = uploader;
        this.c = transportContext;
        this.d = index;
    }

    public k_2(RadarActivity radarActivity, Long timestamp, int index) {
        this.b = radarActivity;
        this.c = timestamp;
        this.d = index;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object object) {
        a_2.e0((b_2.a_2) this.b, (ab) this.c, this.d, (b_2) object);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        return Uploader.h((Uploader) this.b, (TransportContext) this.c, this.d);
    }

    /**
     * The string received by the callback is passed last, after the activity, the timestamp kept
     * as a Long object and the int.
     */
    @Override // app.storage.StringCallback
    public void onResult(String userFileName) {
        RadarActivity.addOverlay((RadarActivity) this.b, (Long) this.c, this.d, userFileName);
    }
}
