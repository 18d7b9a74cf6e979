/*
 * Runs one of three upload jobs as a Callable and reports the outcome as a Result. Each
 * constructor fixes state, target and extra together, and run casts them to match: a KeyedStore
 * with a V_2 in state 0, a P_2 with a String in state 1, and a P_2 with an optional s_2 in state
 * 2. The task fixes the order of the calls on uploader and decides what the stores drop
 * afterwards. It turns failures into a false Result.
 */
package app.support2;

import com.bugfender.sdk.J_2;
import com.bugfender.sdk.L_2;
import com.bugfender.sdk.P_2;
import com.bugfender.sdk.T_2;
import com.bugfender.sdk.V_2;
import com.bugfender.sdk.W_2;
import com.bugfender.sdk.h;
import com.bugfender.sdk.k_2;
import com.bugfender.sdk.r1_2;
import com.bugfender.sdk.s_2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;

import app.util.RequestUtilsKt;

/**
 * The constructor fixes which job runs. State 0 (KeyedSource) sends each stored token. State 1
 * (String extra) sends the chunks of one page. State 2 sends record pages until a page comes back
 * empty.
 */
public class LogUploadTask implements Callable {
    private final L_2 uploader;
    // selects which upload run() performs
    public final int state;
    /**
     * Cast in run to KeyedStore in state 0 and to P_2 in states 1 and 2.
     */
    private final Object target;
    /**
     * A V_2 in state 0, the String for each chunk's poster in state 1, and an optional s_2 or null
     * in state 2.
     */
    private final Object extra;

    /**
     * run casts target to KeyedStore, so the object passed must implement that interface as well
     * as KeyedSource.
     */
    public LogUploadTask(L_2 uploader, KeyedSource target, V_2 extra) {
        // Used only for token upload; extra must be a V_2.
        this.state = 0;
        this.uploader = uploader;
        this.target = target;
        this.extra = extra;
    }

    /**
     * States 0 and 1 turn only h into a failed Result and let any other exception leave run. State
     * 2 catches every throwable.
     */
    public Result run() {
        switch (state) {
            case 0: {
                // A key is removed only after its upload returns. A failure returns at once,
                // keeping that key and the unsent ones while earlier keys are already gone.
                HashMap tokens = ((KeyedStore) target).getTokens(false);
                Iterator keys = tokens.keySet().iterator();

                String key;
                // Example: keys a, b and c are iterated in that order and b's upload throws. Then
                // a is sent and removed, the Result carries b's exception, and b and c stay stored
                // for a later run.
                do {
                    if (!keys.hasNext()) {
                        // Reached after every key is sent, or when there are none.
                        return new Result(true);
                    }

                    key = (String)keys.next();

                    try {
                        V_2 device = (V_2)extra;
                        uploader.d(device.a(), device.l(), new KeyValue<>(key, tokens.get(key)));
                        ((KeyedStore) target).remove(key);
                    } catch (h e) {
                        return new Result(false, e);
                    }
                } while(true);
            }
            case 1: {
                J_2 entry = ((P_2) target).l();
                T_2<W_2> chunks = ((P_2) target).t();
                PageResult<W_2> page = chunks.i(0);
                Iterator iterator;
                // A page without items still has each of its files passed to chunks.d, and a page
                // with neither items nor files changes nothing. Both cases end in success.
                if (page.hasItems()) {
                    // Any chunk failure returns at once, so sent is true at the end of the loop
                    // whenever at least one chunk was iterated.
                    boolean sent = false;
                    // With an id of 0 or less, uploader.a runs first, before any chunk. Its result
                    // goes to entry.b and o, because each chunk is then given entry.l().
                    if (entry.l() <= 0L) {
                        try {
                            long logId = uploader.a(entry);
                            entry.b(logId);
                            ((P_2) target).o(logId);
                        } catch (h e) {
                            return new Result(false, e);
                        }
                    }

                    iterator = page.getItems().iterator();

                    while (iterator.hasNext()) {
                        W_2 chunk = (W_2)iterator.next();
                        // The long id is narrowed to int here.
                        chunk.b((int)entry.l());
                        // A new poster per chunk wraps the String extra. A null extra makes
                        // requireNonNull throw.
                        MainThreadPoster poster = new MainThreadPoster((String) extra);
                        chunk.c(poster);

                        try {
                            uploader.c(chunk, entry);
                            sent = true;
                        } catch (h e) {
                            // The first failing chunk aborts the run. Earlier chunks are already
                            // sent and the page's files are left untouched.
                            return new Result(false, e);
                        }
                    }

                    if (sent) {
                        // The files go to chunks.f only after every chunk of the page went
                        // through. Its return value does not affect the Result, unlike records.f
                        // in state 2.
                        chunks.f(page.getFiles());
                    }
                    return new Result(sent);
                } else if (page.getFiles().size() > 0) {
                    iterator = page.getFiles().iterator();

                    while (iterator.hasNext()) {
                        File file = (File)iterator.next();
                        chunks.d(file);
                    }
                }

                // Only the page read with argument 0 is handled. This state reads no further
                // pages.
                return new Result(true);
            }
            default: {
                Result result;
                try {
                    J_2 entry = ((P_2) target).l();
                    // Same id step as in state 1, except that failures other than k_2 are also
                    // logged before returning.
                    if (entry.l() <= 0L) {
                        try {
                            long logId = uploader.a(entry);
                            entry.b(logId);
                            ((P_2) target).o(logId);
                        } catch (h e) {
                            if (!(e instanceof k_2)) {
                                RequestUtilsKt.logException(e);
                            }

                            return new Result(false, e);
                        }
                    }

                    T_2<s_2> records = ((P_2) target).n();
                    PageResult<s_2> page = this.partition(records);
                    // extra joins only the first page, so it goes out with the first batch.
                    // getItems() must be mutable.
                    if (extra != null) {
                        page.getItems().add((s_2)extra);
                    }

                    // If there are still no items, leftover files are passed to records.d one by
                    // one.
                    if (!page.hasItems() && page.getFiles().size() > 0) {
                        Iterator fileIterator = page.getFiles().iterator();

                        while(fileIterator.hasNext()) {
                            File file = (File)fileIterator.next();
                            records.d(file);
                        }

                        // Success is reported without any call on uploader.
                        return new Result(true, null);
                    }

                    // A false from records.f does not stop the loop. Example: three pages whose f
                    // calls return true, false and true are all sent, and the Result is false.
                    boolean allDeleted = true;

                    // Repartitions after each batch until a page has no items. The result is true
                    // only if every records.f call returned true.
                    while(page.hasItems()) {
                        try {
                            // A throw here means records.f is never called for this page or any
                            // later one.
                            uploader.f(page.getItems(), entry);
                            allDeleted &= records.f(page.getFiles());
                            page = this.partition(records);
                        } catch (h e) {
                            // k_2 failures are returned without logging, here and above.
                            if (!(e instanceof k_2)) {
                                RequestUtilsKt.logException(e);
                            }

                            return new Result(false, e);
                        }
                    }

                    return new Result(allDeleted);
                } catch (Throwable e) {
                    // Only a throwable that is both k_2 and r1_2 skips logging. Every throwable
                    // becomes a failed Result instead of propagating.
                    if (e instanceof k_2 && e instanceof r1_2) {
                        ;
                    } else {
                        RequestUtilsKt.logException(e);
                    }

                    result = new Result(false, e);
                }

                return result;
            }
        }
    }

    /**
     * Lets the task run on an executor. The returned object is the Result from run.
     */
    @Override
    public Object call() {
        // Every branch calls run(), whose own switch on state picks the job.
        switch (state) {
            case 0:
                return run();
            case 1:
                return run();
            default:
                return run();
        }
    }

    public LogUploadTask(LogFileOrder target, L_2 uploader) {
        // Record upload with no extra item.
        this.state = 2;
        this.target = target;
        this.uploader = uploader;
        extra = null;
    }

    /**
     * Same as the two-argument record constructor, but with an s_2 to send. A null extra behaves
     * exactly like that constructor.
     */
    public LogUploadTask(LogFileOrder target, L_2 uploader, s_2 extra) {
        this.state = 2;
        this.extra = extra;
        this.target = target;
        this.uploader = uploader;
    }

    public LogUploadTask(LogFileOrder target, L_2 uploader, String extra) {
        // Chunk upload; extra is the key for each chunk's poster.
        this.state = 1;
        this.target = target;
        this.uploader = uploader;
        this.extra = extra;
    }

    /**
     * Record pages are read with argument 1, chunk pages with 0.
     */
    private PageResult<s_2> partition(T_2<s_2> queue) {
        return queue.i(1);
    }
}
