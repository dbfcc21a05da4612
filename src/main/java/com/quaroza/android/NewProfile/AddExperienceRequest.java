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
        headers.put("Authorization",profileFragment.currentUser.getUid());
        Log.d(profileFragment.TAG,"headers for add experience--"+headers.keySet());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        params.put("school", profileFragment.selectedInstituteId);
        params.put("degree",profileFragment.experienceDegreeInput.getText().toString().trim());
        params.put("field","");
        params.put("location",profileFragment.experienceLocationInput.getText().toString().trim());
        params.put("from",profileFragment.fromInput.getText().toString().trim());
        String currentInst;
        if(profileFragment.currentCheckBox.isChecked()){
            params.put("to","");
            currentInst="1";
        }else{
            params.put("to",profileFragment.toInput.getText().toString().trim());
            currentInst="0";
        }
        params.put("description",profileFragment.experienceDescriptionInput.getText().toString().trim());
        params.put("current_inst",currentInst);
        params.put("designation",profileFragment.designation);
        Log.d(profileFragment.TAG,"params for add experience--"+params);
        return params;
    }
}
