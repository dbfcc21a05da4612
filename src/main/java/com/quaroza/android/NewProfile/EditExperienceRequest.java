/*
 * Volley string request that updates an existing experience entry: it sends the same form values
 * as the add-experience request plus experience_id taken from the holder of the entry being
 * edited. The institution goes under edu_inst_id and comes either from the fragment's new choice
 * or from the holder's stored id, depending on the fragment's institutionChanged flag.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class EditExperienceRequest extends StringRequest {
    final MyProfileDetailsFragment profileFragment;
    final ExperienceHolder experienceHolder;

    EditExperienceRequest(MyProfileDetailsFragment profileFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,ExperienceHolder experienceHolder) {
        super(method, url, listener, errorListener);
        this.profileFragment = profileFragment;
        this.experienceHolder=experienceHolder;
    }

    @Override
    public Map<String,String> getHeaders(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization",profileFragment.prefs.getUid());
        Log.d(profileFragment.tag,"headers for edit experience--"+headers.keySet());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params=new HashMap<>();
        // If institutionChanged is set, the fragment's newly chosen institutionId is sent;
        // otherwise the holder's getInstituteId() is sent again, so an edit that never touches the
        // institution keeps the stored one.
        if(profileFragment.institutionChanged){
            params.put("edu_inst_id", profileFragment.institutionId);
        }else{
            params.put("edu_inst_id",experienceHolder.getInstituteId());
        }
        params.put("degree",profileFragment.expDegree.getText().toString().trim());
        params.put("field","");
        params.put("location",profileFragment.expLocation.getText().toString().trim());
        params.put("from",profileFragment.fromDateEdit.getText().toString().trim());
        String currentInst;
        // Checked box: to is "" and current_inst is "1". Unchecked: the trimmed to-date and "0".
        if(profileFragment.currentStatusCheck.isChecked()){
            params.put("to","");
            currentInst="1";
        }else{
            params.put("to",profileFragment.toDateEdit.getText().toString().trim());
            currentInst="0";
        }
        params.put("description",profileFragment.expDescription.getText().toString().trim());
        params.put("current_inst",currentInst);
        params.put("designation",profileFragment.selectedDesignation);
        params.put("experience_id",experienceHolder.getExperienceId());
        Log.d(profileFragment.tag,"params for edit experience--"+params);
        return params;
    }
}
