package com.quaroza.android.helpers;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * The Application. Holds the one Volley queue that every screen sends its requests through.
 * The queue's HurlStack rewrites each URL so that it goes to the backend address named by the
 * system property {@value #BACKEND_PROPERTY} (read once, when the queue is made), keeping the
 * path and query the code wrote. Without the property the URLs go out as written. Retrofit
 * services take getHttpClient(), and Glide's image loads are registered here, so that both
 * rewrite their URLs the same way.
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
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                HttpGlideUrlLoader http = new HttpGlideUrlLoader();
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        getRequestQueue();
                        return http.buildLoadData(new GlideUrl(rewrite(url.toStringUrl())), width, height, options);
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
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

    /** An OkHttp client whose requests go where the queue's requests go. */
    public OkHttpClient getHttpClient() {
        getRequestQueue();
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(rewrite(chain.request().url().toString())).build())).build();
    }

    private String rewrite(String url) {
        if (TextUtils.isEmpty(backend)) {
            return url;
        }
        return url.replaceFirst("^[A-Za-z]+://[^/?#]+", backend.replaceAll("/+$", ""));
    }
}
