/*
 * A generic Volley request that sends an optional string body as UTF-8 JSON and turns the response
 * into an object of the given class with Gson. Decoding or JSON syntax failures become ParseError
 * results, so they reach the error listener instead of the success listener.
 */
package com.quaroza.android.units;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private final Response.Listener<T> successListener;
    private final String body;
    /**
     * Reported as the body type whether or not a body is present.
     */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    private Gson gson = new Gson();
    private Class<T> clazz;
    private Map<String, String> headers;

    public GsonRequest(int method,
                       String url,
                       Class<T> classType,
                       Map<String, String> headers,
                       String requestBody,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {

        super(method, url, errorListener);

        this.clazz = classType;
        this.successListener = listener;
        this.headers = headers;
        this.body = requestBody;

        Log.d("URL", url);
    }


    @Override
    protected void deliverResponse(T t) {
        successListener.onResponse(t);
    }


    @Override
    public byte[] getBody() {
        // A null body yields null bytes, so no body is written.
        byte[] body = null;
        try {
            body = this.body == null ? null : this.body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8");
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the caller's map as is; when null, an empty map, so Volley adds no extra headers.
        return headers == null ? Collections.emptyMap() : headers;
    }


    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the response's Content-Type header; Volley's parser
            // uses ISO-8859-1 when the header names none.
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // The cache entry built from the response headers lets Volley's cache reuse this
            // result.
            return Response.success(gson.fromJson(parsed, clazz), HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }


}
