/*
 * Process-wide holder for a single Volley RequestQueue, created lazily from the first Context
 * passed to addToRequestQueue or getRequestQueue. Once the queue exists, later Context arguments
 * are ignored.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyRequestManager {
    private static VolleyRequestManager mIntance;
    private RequestQueue mRequestQueue;

    private VolleyRequestManager(){}

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static VolleyRequestManager getInstance(){
        if(mIntance == null){
            mIntance = new VolleyRequestManager();
        }

        return mIntance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag, Context context){
        // A null or empty tag is replaced by "VolleyUtils", so such requests can still be
        // cancelled as a group by that tag.
        req.setTag(TextUtils.isEmpty(tag) ? "VolleyUtils" : tag);
        if (null == mRequestQueue){
            mRequestQueue = Volley.newRequestQueue(context);
        }
        mRequestQueue.add(req);
    }

    public RequestQueue getRequestQueue(Context context) {
        // lazy initialize the request queue, the queue instance will be
        // created when it is accessed for the first time
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }

        return mRequestQueue;
    }
}
