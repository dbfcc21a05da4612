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
        headers.put("Authorization",profileFragment.currentUser.getUid());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        params.put("school", profileFragment.selectedInstituteId);
        params.put("degree",profileFragment.degreeInput.getText().toString().trim());
        params.put("field",profileFragment.fieldInput.getText().toString().trim());
        params.put("from",profileFragment.fromInput.getText().toString().trim());
        if(profileFragment.currentCheckBox.isChecked()){
            params.put("to","");
        }else{
            params.put("to",profileFragment.toInput.getText().toString().trim());
        }
        params.put("description",profileFragment.educationDescriptionInput.getText().toString().trim());
        Log.d(profileFragment.TAG,"params for education--"+params);
        return params;
    }
}
