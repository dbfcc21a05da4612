/*
 * Volley string request that posts a new work-experience entry built from the fragment's
 * experience fields, the shared date fields and the current-status checkbox, with the same
 * Authorization header as the other profile requests. It reuses the school, degree and field keys
 * of the education form, sends field as an empty string, and adds location, current_inst and
 * designation.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AddExperienceRequest extends StringRequest {
    final MyProfileDetailsFragment profileFragment;

    AddExperienceRequest(MyProfileDetailsFragment profileFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.profileFragment = profileFragment;
    }

    @Override
    public Map<String,String> getHeaders(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization",profileFragment.prefs.getUid());
        Log.d(profileFragment.tag,"headers for add experience--"+headers.keySet());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        params.put("school", profileFragment.institutionId);
        params.put("degree",profileFragment.expDegree.getText().toString().trim());
        params.put("field","");
        params.put("location",profileFragment.expLocation.getText().toString().trim());
        params.put("from",profileFragment.fromDateEdit.getText().toString().trim());
        // current_inst mirrors the checkbox as text: checked gives to as "" and current_inst "1",
        // while unchecked sends the trimmed to-date and "0".
        String currentInst;
        if(profileFragment.currentStatusCheck.isChecked()){
            params.put("to","");
            currentInst="1";
        }else{
            params.put("to",profileFragment.toDateEdit.getText().toString().trim());
            currentInst="0";
        }
        params.put("description",profileFragment.expDescription.getText().toString().trim());
        params.put("current_inst",currentInst);
        // selectedDesignation is sent as the fragment holds it, without trimming.
        params.put("designation",profileFragment.selectedDesignation);
        Log.d(profileFragment.tag,"params for add experience--"+params);
        return params;
    }
}
