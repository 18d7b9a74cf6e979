/*
 * Pairs one captured object with a long and forwards both, plus the callback argument, either to
 * a_2.j through invoke or to ConfigFetchHandler.b through then.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class m_2 implements p_2.a_2, Continuation {

    public final Object b;
    /**
     * Passed unchanged, in second place, to both targets.
     */
    public final long c;

    public m_2(b_2.a_2 eventTime, long value) {
        this.b = eventTime;
        this.c = value;
    }

    public m_2(ConfigFetchHandler configFetchHandler, long value) {
        this.b = configFetchHandler;
        this.c = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object object) {
        a_2.j((b_2.a_2) this.b, this.c, (b_2) object);
    }

    /**
     * There is no kind check here, so only instances built with a ConfigFetchHandler fit this
     * cast.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return ConfigFetchHandler.b((ConfigFetchHandler) this.b, this.c, task);
    }
}
