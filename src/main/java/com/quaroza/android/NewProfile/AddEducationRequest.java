/*
 * Volley string request that posts a new education entry with every value pulled from the
 * fragment's shared form state: the chosen institution id, degree, field, dates and description.
 * Nothing is copied at construction, so the parameters show the form as it stands when Volley
 * builds the body.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AddEducationRequest extends StringRequest{
    final MyProfileDetailsFragment profileFragment;

    AddEducationRequest(MyProfileDetailsFragment profileFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.profileFragment = profileFragment;
    }

    @Override
    public Map<String,String> getHeaders(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization",profileFragment.prefs.getUid());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        params.put("school", profileFragment.institutionId);
        params.put("degree",profileFragment.eduDegree.getText().toString().trim());
        params.put("field",profileFragment.eduField.getText().toString().trim());
        params.put("from",profileFragment.fromDateEdit.getText().toString().trim());
        // When the current-status box is checked, the end date is sent as an empty string and
        // whatever the to-date field holds is ignored.
        if(profileFragment.currentStatusCheck.isChecked()){
            params.put("to","");
        }else{
            params.put("to",profileFragment.toDateEdit.getText().toString().trim());
        }
        params.put("description",profileFragment.eduDescription.getText().toString().trim());
        Log.d(profileFragment.tag,"params for education--"+params);
        return params;
    }
}
