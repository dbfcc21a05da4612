/*
 * Volley JSON request that sends a caller-built JSONObject and passes the JSON reply to the
 * listener. Unlike the form requests here, its Authorization header is the fragment's
 * memberApiKey, not prefs.getUid(), and it adds no form parameters because the JSON body is used.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PostFeedRequest extends JsonObjectRequest {
    final MyProfileDetailsFragment profileFragment;

    PostFeedRequest(MyProfileDetailsFragment profileFragment, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.profileFragment = profileFragment;
    }

    @Override
    public Map<String,String> getHeaders(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization",profileFragment.memberApiKey);
        // only header names are logged, never the credential
        Log.d(profileFragment.tag,"header value for post feed"+headers.keySet());
        return headers;
    }
}
