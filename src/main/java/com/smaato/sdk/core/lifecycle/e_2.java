/*
 * Binds a ProcessLifecycleOwner and a tag so that accept, given a Handler, forwards to static
 * method b for tag 0 and to c for any other tag.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

import com.smaato.sdk.core.util.fi.Consumer;

public final class e_2 implements Consumer {

    public final int a;

    public final ProcessLifecycleOwner b;

    public e_2(ProcessLifecycleOwner processLifecycleOwner, int i) {
        this.a = i;
        this.b = processLifecycleOwner;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.a;
        ProcessLifecycleOwner processLifecycleOwner = this.b;
        switch (i) {
            case 0:
                ProcessLifecycleOwner.b(processLifecycleOwner, (Handler) obj);
                return;
            // Every tag other than 0 reaches c, not just 1. The consumed object must be a Handler,
            // or the cast throws ClassCastException.
            default:
                ProcessLifecycleOwner.c(processLifecycleOwner, (Handler) obj);
                return;
        }
    }
}
