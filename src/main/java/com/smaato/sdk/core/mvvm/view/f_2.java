/*
 * Binds a ViewVisibilityObserver and a tag so that accept forwards a consumed View to static
 * method a for tag 0 and to b for every other tag.
 */
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

import com.smaato.sdk.core.util.fi.Consumer;

public final class f_2 implements Consumer {

    public final int a;

    public final ViewVisibilityObserver b;

    public f_2(ViewVisibilityObserver viewVisibilityObserver, int i) {
        this.a = i;
        this.b = viewVisibilityObserver;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                ViewVisibilityObserver.a(this.b, (View) obj);
                return;
            default:
                ViewVisibilityObserver.b(this.b, (View) obj);
                return;
        }
    }
}
