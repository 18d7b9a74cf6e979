/*
 * Runnable that passes the stored bid response to the state and then calls its e method. The
 * constructor keeps only the response and the state.
 */
package webcontent;

import com.criteo.publisher.j0.g_2;

import media.bidding.AdBidState;
import media.bidding.ThemeAdapter;

/**
 * Loads an ad tag's content off the main thread: the bid response fills the tag's URL macro and the
 * state becomes loaded.
 */
public class ContentLoadTask implements Runnable {

    private final String bidResponse;
    private final AdBidState state;

    public ContentLoadTask(String bidResponse, AdBidState state, ThemeAdapter adapter, LoadCallback callback, g_2 loader) {
        this.bidResponse = bidResponse;
        this.state = state;
    }

    @Override
    public void run() {
        // b receives the response before e is called, and both calls run in that order on whatever
        // thread runs this task.
        state.b(bidResponse);
        state.e();
    }
}
