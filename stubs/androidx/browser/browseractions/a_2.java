// Stand-in for an obfuscated internal helper of a shrunk library (androidx.browser.browseractions.a_2,
// not served under this name): gives a dialog window a background of the given colour.
package androidx.browser.browseractions;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class a_2 {
    private a_2() {
    }

    public static void a(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
