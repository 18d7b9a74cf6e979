/*
 * Adapts six static observer callbacks on LifecycleAdapter to the Consumer interface. The
 * constructor's tag chooses the callback, and accept forwards the bound adapter plus the consumed
 * object, cast to Lifecycle.Observer.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class d_2 implements Consumer {

    public final int a;

    public final LifecycleAdapter b;

    public d_2(LifecycleAdapter lifecycleAdapter, int i) {
        this.a = i;
        this.b = lifecycleAdapter;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                LifecycleAdapter.b(this.b, (Lifecycle.Observer) obj);
                return;
            // The mapping here differs from the other lifecycle adapters: tag 1 calls d, tag 2
            // calls a and tag 4 calls f.
            case 1:
                LifecycleAdapter.d(this.b, (Lifecycle.Observer) obj);
                return;
            case 2:
                LifecycleAdapter.a(this.b, (Lifecycle.Observer) obj);
                return;
            case 3:
                LifecycleAdapter.c(this.b, (Lifecycle.Observer) obj);
                return;
            case 4:
                LifecycleAdapter.f(this.b, (Lifecycle.Observer) obj);
                return;
            // Tag 5 and any value outside 0–4 call e.
            default:
                LifecycleAdapter.e(this.b, (Lifecycle.Observer) obj);
                return;
        }
    }
}
