/*
 * Volley string request that sends a certification's trimmed title and description from two
 * caller-supplied EditText fields, with the fragment's prefs.getUid() value as Authorization. Its
 * header and parameter maps are identical to those of the other certification requests, so which
 * action it performs is decided by the url and method it is given.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CertificationSubmitRequest extends StringRequest {
    final MyProfileDetailsFragment profileFragment;
    final EditText titleField, descriptionField;

    CertificationSubmitRequest(MyProfileDetailsFragment profileFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, EditText titleField, EditText descriptionField) {
        super(method, url, listener, errorListener);
        this.profileFragment = profileFragment;
        this.titleField=titleField;
        this.descriptionField=descriptionField;
    }

    @Override
    public Map<String,String> getHeaders(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization",profileFragment.prefs.getUid());
        Log.d(profileFragment.tag,"fetch profile headers--"+headers.keySet());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        // Fields are read at send time, not at construction, and blank input is sent as an empty
        // string.
        params.put("title",titleField.getText().toString().trim());
        params.put("description",descriptionField.getText().toString().trim());
        Log.d(profileFragment.tag,"params for certification add "+params);
        return params;
    }
}
