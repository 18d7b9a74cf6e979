/*
 * Serves two unrelated roles, chosen by the constructor that fills the context field. parse needs
 * the Bijection constructor, and isOnline needs the Context constructor. Calling parse on a
 * Context-built instance throws ClassCastException, since only IOException is caught. isOnline on
 * a Bijection-built instance returns false, because its cast sits inside a catch of every
 * Exception.
 */
package app.support2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bugfender.sdk.J_2;
import com.bugfender.sdk.t_2;

import java.io.File;
import java.io.IOException;

import com.google.common.base.Preconditions;

public class NetworkChecker implements FileParser {
    private Object context;

    public NetworkChecker(Bijection target) {
        this.context = target;
    }

    @Override
    public Object parse(File file) {
        J_2 entry = null;

        try {
            String content = t_2.a(file);
            // convertBack's result is cast to J_2. An IOException from t_2.a leaves the entry
            // null.
            entry = (J_2)((Bijection) context).convertBack(content);
        } catch (IOException e) {
        }

        return entry;
    }

    public NetworkChecker(Context context) {
        Preconditions.checkNotNull(context, "Context must be not null");
        this.context = context;
    }

    /**
     * Returns true only when an active network exists and reports connected. A missing manager, a
     * null network or any exception gives false.
     */
    public boolean isOnline() {
        boolean online = false;

        try {
            ConnectivityManager manager = (ConnectivityManager)((Context)context).getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    online = true;
                }
            }
        } catch (Exception e) {
        }

        return online;
    }
}
