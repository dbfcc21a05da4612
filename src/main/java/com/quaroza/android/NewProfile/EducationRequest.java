/*
 * Volley string request that updates an existing education entry, sending the fragment's education
 * form values plus the education_id given at construction. The school id comes from the fragment
 * when institutionChanged is set and from the EducationHolder otherwise, the same choice
 * EditExperienceRequest makes, but here under the key school.
 */
package com.quaroza.android.NewProfile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class EducationRequest extends StringRequest {
    final MyProfileDetailsFragment profileFragment;
    /**
     * Identifies the entry being edited, passed in separately rather than read from schoolHolder.
     */
    final String educationId;
    final EducationHolder schoolHolder;

    EducationRequest(MyProfileDetailsFragment profileFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, EducationHolder schoolHolder, String educationId) {
        super(method, url, listener, errorListener);
        this.profileFragment = profileFragment;
        this.schoolHolder = schoolHolder;
        this.educationId = educationId;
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
        // The ternary keeps the holder's stored school unless institutionChanged is set.
        params.put("school",profileFragment.institutionChanged ? profileFragment.institutionId : schoolHolder.getInstitutionId());
        params.put("degree",profileFragment.eduDegree.getText().toString().trim());
        params.put("field",profileFragment.eduField.getText().toString().trim());
        params.put("from",profileFragment.fromDateEdit.getText().toString().trim());
        // A checked current-status box sends to as an empty string and ignores the to-date field.
        if(profileFragment.currentStatusCheck.isChecked()){
            params.put("to","");
        }else{
            params.put("to",profileFragment.toDateEdit.getText().toString().trim());
        }
        params.put("description",profileFragment.eduDescription.getText().toString().trim());
        params.put("education_id",educationId);
        Log.d(profileFragment.tag,"params for education--"+params);
        return params;
    }
}
