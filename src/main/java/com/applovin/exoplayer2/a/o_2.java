/*
 * Captures an object and a boolean. invoke dispatches on the kind in b to one of four static
 * targets, while onCancel forwards the flag and the dialog it receives to
 * CitySelectionFragment.onRationaleConfirmed.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

import app.util.MessageDialog;
import app.widget.CitySelectionFragment;

public final class o_2 implements p_2.a_2, MessageDialog.CancellableListener {

    public final int b;
    public final Object c;
    public final boolean d;

    /**
     * All three branches store the same values, so only invoke reads the kind; kind 0 and any
     * unlisted kind are stored through default.
     */
    public o_2(b_2.a_2 eventTime, boolean flag, int kind) {
        this.b = kind;
        switch (kind) {
            case 1:
                this.c = eventTime;
                this.d = flag;
                return;
            case 2:
                this.c = eventTime;
                this.d = flag;
                return;
            default:
                this.c = eventTime;
                this.d = flag;
                return;
        }
    }

    /**
     * Fixes the kind at 4, which invoke would send to its default target; these instances are
     * meant for onCancel.
     */
    public o_2(CitySelectionFragment citySelectionFragment, boolean flag) {
        this.b = 4;
        this.c = citySelectionFragment;
        this.d = flag;
    }

    /**
     * The dialog handed to the listener is passed last, after the captured fragment and flag.
     */
    @Override // app.util.MessageDialog.CancellableListener
    public void onCancel(MessageDialog dialog) {
        CitySelectionFragment.onRationaleConfirmed((CitySelectionFragment) this.c, this.d, dialog);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object object) {
        // Kinds 0, 1 and 2 have their own targets; 3, the 4 set by the fragment constructor, and
        // any other value all reach a_2.A.
        switch (this.b) {
            case 0:
                a_2.O((b_2.a_2) this.c, this.d, (b_2) object);
                return;
            case 1:
                a_2.Y((b_2.a_2) this.c, this.d, (b_2) object);
                return;
            case 2:
                a_2.i((b_2.a_2) this.c, this.d, (b_2) object);
                return;
            default:
                a_2.A((b_2.a_2) this.c, this.d, (b_2) object);
                return;
        }
    }
}
