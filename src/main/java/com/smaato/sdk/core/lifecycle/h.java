/*
 * Binds a ViewLifecycle and a tag so that accept forwards a consumed Lifecycle.Observer to static
 * method b for tag 0 and to a for any other tag.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

public final class h implements Consumer {

    public final int a;

    public final ViewLifecycle b;

    public h(ViewLifecycle viewLifecycle, int i) {
        this.a = i;
        this.b = viewLifecycle;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.a;
        ViewLifecycle viewLifecycle = this.b;
        // The cast runs before the switch, so a non-Observer argument throws ClassCastException
        // whatever the tag.
        Lifecycle.Observer observer = (Lifecycle.Observer) obj;
        switch (i) {
            case 0:
                ViewLifecycle.b(viewLifecycle, observer);
                return;
            default:
                ViewLifecycle.a(viewLifecycle, observer);
                return;
        }
    }
}
