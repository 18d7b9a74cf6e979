/*
 * Adapts six static observer callbacks on ActivityLifecycle to the Consumer interface, so one
 * class can stand in for several per-observer actions. The int tag given to the constructor picks
 * which static method accept calls. That method receives the bound ActivityLifecycle and the
 * consumed object cast to Lifecycle.Observer.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class a_2 implements Consumer {

    public final int a;

    public final ActivityLifecycle b;

    public a_2(ActivityLifecycle activityLifecycle, int i) {
        this.a = i;
        this.b = activityLifecycle;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The tag is fixed at construction, so one instance always makes the same call; for
        // example, tag 3 calls f and tag 4 calls d.
        switch (this.a) {
            case 0:
                ActivityLifecycle.b(this.b, (Lifecycle.Observer) obj);
                return;
            case 1:
                ActivityLifecycle.a(this.b, (Lifecycle.Observer) obj);
                return;
            case 2:
                ActivityLifecycle.c(this.b, (Lifecycle.Observer) obj);
                return;
            case 3:
                ActivityLifecycle.f(this.b, (Lifecycle.Observer) obj);
                return;
            case 4:
                ActivityLifecycle.d(this.b, (Lifecycle.Observer) obj);
                return;
            // Tag 5 and any value outside 0–4 land here and call e.
            default:
                ActivityLifecycle.e(this.b, (Lifecycle.Observer) obj);
                return;
        }
    }
}
