/*
 * Pre-binds a target, a flag and a second value so that a one-argument Consumer can call one of
 * two static methods. Tag 0 passes the flag, a String and the consumed AdContentView to the view
 * delegate. Any other tag passes a Uri, the flag and the consumed String to the MRAID bridge.
 */
package com.smaato.sdk.core.mvvm.view;

import android.net.Uri;

import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsBridge;

public final class c_2 implements Consumer {
    public final int a;
    public final boolean c;
    public final Object b;
    /**
     * Holds a String for tag 0 and a Uri for tag 1. Each branch casts it to the matching type, so
     * the two cannot be swapped.
     */
    public final Object d;

    public c_2(SmaatoSdkViewDelegate smaatoSdkViewDelegate, boolean z, String str) {
        this.a = 0;
        this.b = smaatoSdkViewDelegate;
        this.c = z;
        this.d = str;
    }

    /**
     * Arguments are stored by role, not by position, so the Uri lands in d and the flag in c, even
     * though this constructor takes them in a different order.
     */
    public c_2(MraidJsBridge mraidJsBridge, Uri uri, boolean z) {
        this.a = 1;
        this.b = mraidJsBridge;
        this.d = uri;
        this.c = z;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                SmaatoSdkViewDelegate.d((SmaatoSdkViewDelegate) this.b, this.c, (String) this.d, (AdContentView) obj);
                return;
            default:
                MraidJsBridge.a((MraidJsBridge) this.b, (Uri) this.d, this.c, (String) obj);
                return;
        }
    }
}
