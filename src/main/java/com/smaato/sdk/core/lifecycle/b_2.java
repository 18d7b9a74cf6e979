/*
 * Adapts six static observer callbacks on AndroidXLifecycle to the Consumer interface. The
 * constructor's tag selects the callback, and accept passes the bound lifecycle and the consumed
 * object, cast to Lifecycle.Observer, to that static method.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class b_2 implements Consumer {

    public final int a;

    public final AndroidXLifecycle b;

    public b_2(AndroidXLifecycle androidXLifecycle, int i) {
        this.a = i;
        this.b = androidXLifecycle;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                AndroidXLifecycle.b(this.b, (Lifecycle.Observer) obj);
                return;
            case 1:
                AndroidXLifecycle.a(this.b, (Lifecycle.Observer) obj);
                return;
            // Here tag 2 calls d and tag 4 calls c, the reverse of the ActivityLifecycle adapter,
            // so tag values cannot be reused between the two adapters unchanged.
            case 2:
                AndroidXLifecycle.d(this.b, (Lifecycle.Observer) obj);
                return;
            case 3:
                AndroidXLifecycle.f(this.b, (Lifecycle.Observer) obj);
                return;
            case 4:
                AndroidXLifecycle.c(this.b, (Lifecycle.Observer) obj);
                return;
            // Tag 5 and any value outside 0–4 call e.
            default:
                AndroidXLifecycle.e(this.b, (Lifecycle.Observer) obj);
                return;
        }
    }
}
