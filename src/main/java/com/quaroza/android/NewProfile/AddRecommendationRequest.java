/*
 * Volley string request that posts a recommendation: the fragment's memberApiKey plus the trimmed
 * text of a description field passed in by the caller. The header carries the prefs.getUid() value
 * under Authorization, so two separate values go out, one as a header and the api key in the form
 * body.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AddRecommendationRequest extends StringRequest {
    final MyProfileDetailsFragment profileFragment;
    final EditText descriptionField;

    /**
     * descriptionField is held by reference and read only when Volley calls getParams, so its text
     * at send time is what gets posted.
     */
    AddRecommendationRequest(MyProfileDetailsFragment profileFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, EditText descriptionField) {
        super(method, url, listener, errorListener);

        this.profileFragment = profileFragment;
        this.descriptionField=descriptionField;
    }

    @Override
    public Map<String,String> getHeaders(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization",profileFragment.prefs.getUid());
        Log.d(profileFragment.tag,"add recommendations headers--"+headers.keySet());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        params.put("api_key",profileFragment.memberApiKey);
        params.put("description",descriptionField.getText().toString().trim());
        // the api key is a credential, so only parameter names are logged
        Log.d(profileFragment.tag,"params value for add recommendations is--"+params.keySet());
        return params;
    }
}
