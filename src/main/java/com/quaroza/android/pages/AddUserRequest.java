/*
 * Builds a Volley JSON request whose responses go to the caller's listeners. Every send adds a
 * JSON content type and the stored uid as the Authorization header.
 */
package com.quaroza.android.pages;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AddUserRequest extends JsonObjectRequest {

    final PageDetailActivity.PageAboutFragment aboutFragment;
    final MySharedPreference pref;

    AddUserRequest(final PageDetailActivity.PageAboutFragment aboutFragment, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, MySharedPreference pref) {
        super(method, url, jsonRequest, listener, errorListener);
        this.aboutFragment = aboutFragment;
        this.pref = pref;
    }


    /**
     * Volley calls this while preparing the connection, so the uid is read at send time. The log
     * shows only header names, not the Authorization value.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", pref.getUid());
        Log.d(aboutFragment.TAG, "header value for add user case is--" + header.keySet());
        return header;
    }
}
