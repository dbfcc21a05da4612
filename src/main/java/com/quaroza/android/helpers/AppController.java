package com.quaroza.android.helpers;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The Application. Holds the one Volley queue that every screen sends its requests through.
 * The queue's HurlStack rewrites each URL so that it goes to the backend address named by the
 * system property {@value #BACKEND_PROPERTY} (read once, when the queue is made), keeping the
 * path and query the code wrote. Without the property the URLs go out as written.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    public static final String BACKEND_PROPERTY = "quaroza.backend";

    private static AppController instance;

    private RequestQueue requestQueue;
    private String backend;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            backend = System.getProperty(BACKEND_PROPERTY);
            HurlStack stack = new HurlStack(this::rewrite);
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(stack));
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    private String rewrite(String url) {
        if (TextUtils.isEmpty(backend)) {
            return url;
        }
        return url.replaceFirst("^[A-Za-z]+://[^/?#]+", backend.replaceAll("/+$", ""));
    }
}
