/*
 * Tracks one ad tag's load state and the URL resolved for it. b builds that URL from the config's
 * template, and c starts a ContentLoadTask that receives this object. d, e and a set the state to
 * LOADING, LOADED and FAILED, g and h test for LOADED and LOADING, and i clears both the state and
 * the URL.
 */
package media.bidding;

import androidx.annotation.NonNull;

import com.criteo.publisher.J_2;
import com.criteo.publisher.j0.g_2;
import com.criteo.publisher.m0.f_2;

import webcontent.ContentLoadTask;
import webcontent.LoadCallback;

public class AdBidState {

    @NonNull
    private final AdTagConfig config;

    @NonNull
    private final g_2 loader;

    @NonNull
    private String resolvedUrl = "";

    @NonNull
    private f_2 state = f_2.NONE;

    public AdBidState(@NonNull AdTagConfig config, @NonNull g_2 loader) {
        this.config = config;
        this.loader = loader;
    }

    public void a() {
        this.state = f_2.FAILED;
    }

    public void b(@NonNull String url) {
        // replace swaps every occurrence of the macro, so a template holding it twice gets the url
        // twice. A template without the macro is stored unchanged.
        this.resolvedUrl = this.config.getAdTagTemplate().replace(this.config.getAdTagMacro(), url);
    }

    public void c(@NonNull String bidResponse, @NonNull ThemeAdapter adapter, @NonNull LoadCallback resolveCallback) {
        // The task is handed to execute on the object J_2.v().B() returns, not run on the calling
        // thread.
        J_2.v().B().execute(new ContentLoadTask(bidResponse, this, adapter, resolveCallback, this.loader));
    }

    public void d() {
        this.state = f_2.LOADING;
    }

    public void e() {
        this.state = f_2.LOADED;
    }

    @NonNull
    public String f() {
        return this.resolvedUrl;
    }

    public boolean g() {
        return this.state == f_2.LOADED;
    }

    public boolean h() {
        return this.state == f_2.LOADING;
    }

    public void i() {
        this.state = f_2.NONE;
        this.resolvedUrl = "";
    }
}
