/*
 * Wraps one action on a MRAIDView as a Runnable, so it can be handed to anything that runs
 * Runnables. The final type, fixed at construction, picks the action every time run() is called.
 */
package net.pubnative.lite.sdk.mraid;

public final class MRAIDViewRunnable implements Runnable {
    // Selects which MRAIDView action run() performs
    public final int type;
    public final MRAIDView view;

    public MRAIDViewRunnable(MRAIDView v, int i) {
        this.type = i;
        this.view = v;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.view.fireStateChangeEvent();
                return;
            case 1:
                this.view.close();
                return;
            case 2:
                MRAIDView.a(this.view);
                return;
            case 3:
                MRAIDView.c(this.view);
                return;
            case 4:
                MRAIDView.d(this.view);
                return;
            case 5:
                MRAIDView.i(this.view);
                return;
            // Any type outside 0 to 5, negative ones included, runs this branch.
            default:
                MRAIDView.f(this.view);
                return;
        }
    }
}
