/*
 * Lists the applicants for one job and lets the poster change each applicant's status. onCreate
 * reads the job id from the intent and starts a POST that fetches the applicant list. Meanwhile it
 * sets up an empty shared list, its adapter and a reversed layout. When the response arrives, each
 * JSON entry becomes a JobApplicant appended to that list, and the adapter is refreshed. When the
 * adapter reports a spinner change through onItemClick, updateStatus posts the job id, the
 * applicant key and the new status, and only logs the reply. Both requests send the stored uid as
 * the Authorization header.
 */
package com.quaroza.android.jobs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's listener, so status changes made in the rows come back here.
 */
public class JobApplicantsListActivity extends AppCompatActivity implements JobApplicantsAdapter.OnItemClicked{

    private JobApplicantsAdapter adapter;
    private final String tag = JobApplicantsListActivity.class.getSimpleName();
    @BindView(R.id.toolbar_applicants)
    Toolbar applicantsToolbar;
    @BindView(R.id.recyc_view_job_applicants)
    RecyclerView applicantsRecycler;
    @BindView(R.id.applicants_list_progress_bar)
    ProgressBar progressBar;
    /**
     * Supplies the Authorization header value for both requests.
     */
    private MySharedPreference prefs;

    /**
     * The same list instance is handed to the adapter, so entries appended in the fetch callback
     * appear after notifyDataSetChanged.
     */
    private List<JobApplicant>applicants;
    /**
     * Kept for updateStatus, which sends it with every status change.
     */
    private String jobId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_applicants_list);
        ButterKnife.bind(this);

        //        Setting toolbar as ActionBar and navigate to parent on back
        setSupportActionBar(applicantsToolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        prefs = MySharedPreference.getInstance(this);
        // Stays visible until the fetch adds entries, comes back empty, or fails.
        progressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        jobId = intent.getStringExtra("JobId");

        // The request starts before applicants and adapter are created. Volley delivers its
        // response later on the main thread, after onCreate has returned, so both exist by the
        // time the callback runs.
        fetchApplicants(intent.getStringExtra("JobId"));

        applicants = new ArrayList<>();
        adapter = new JobApplicantsAdapter(this, applicants);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A reversed layout with stack-from-end shows the list in reverse order, so the last
        // applicant received sits at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        applicantsRecycler.setLayoutManager(linearLayoutManager);
        applicantsRecycler.setItemAnimator(new DefaultItemAnimator());
        applicantsRecycler.setAdapter(adapter);
        // Must be set before any user selection, since the adapter calls the listener without a
        // null check.
        adapter.setOnClick(this);
    }

    @Override
    public void onItemClick(String applicantKey, String s) {
        updateStatus(applicantKey, s);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void fetchApplicants(final  String jobId) {

        // Posts the job id as a form parameter. A null response body skips all handling and leaves
        // the progress bar showing.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.jobboard.example/apis/index/applicantList", response -> {

            if (response != null) {

                Log.d(tag, "the response of get application list api is-->" + response);

                try {
                    JSONObject josnObject = new JSONObject(response);
                    String errorVal = josnObject.getString("error");

                    // Only an "error" value of exactly "false" carries the list; any other value
                    // hides the progress bar and shows an error message.
                    if (errorVal.matches("false")) {

                        // getJSONArray and getJSONObject throw JSONException when the key is
                        // missing or holds another type, which lands in the catch below.
                        JSONArray applicantList = josnObject.getJSONArray("applicant_list");

                        if (applicantList.length() == 0){
                            progressBar.setVisibility( View.GONE );
                        }else {

                            for (int i = 0; i < applicantList.length(); i++) {
                                JSONObject jsonObj = applicantList.getJSONObject(i);

                                // Every key is required. If, say, the third entry lacks
                                // "contact_number", the first two stay added and shown, the loop
                                // stops, and the catch hides the bar and shows the error toast.
                                String userKey = jsonObj.getString("api_key");// get all the values passing through json array
                                String userName = jsonObj.getString("applicant_name");
                                String mobileNo = jsonObj.getString("contact_number");
                                String userPic = jsonObj.getString("applicant_image");
                                String appliedDate= jsonObj.getString("apply_date");
                                String applicationStatus = jsonObj.getString("application_status");
                                String location = jsonObj.getString("applicant_location");

                                Log.d(tag, "mobile no value -- job applicants list--" + mobileNo);

                                // The constructor takes the date and location before the number,
                                // status and picture, not in the order they were read.
                                applicants.add(new JobApplicant(userKey, userName, appliedDate, location,
                                        mobileNo, applicationStatus,userPic));
                                // The adapter is refreshed and the bar hidden after each added
                                // entry, so rows appear one by one.
                                adapter.notifyDataSetChanged();
                                progressBar.setVisibility( View.GONE );
                            }
                        }
                    } else {
                        progressBar.setVisibility( View.GONE );
                        MyHelper.toast(JobApplicantsListActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility( View.GONE );
                    MyHelper.toast(JobApplicantsListActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                    Log.d(tag, "get unit list error--" + e);
                    e.printStackTrace();
                }
            }
        }, error -> {
            progressBar.setVisibility( View.GONE );
            MyHelper.toast(JobApplicantsListActivity.this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            Log.d(tag, "get applicant list error--" + error);
        }) {
            // Added to each request; the value is the uid held in shared preferences.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                header.put("Authorization", prefs.getUid());
                return header;
            }

            @Override
            protected Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();
                params.put("JobId", jobId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    private void updateStatus(final String applicantApiKey, final  String applicationStatus) {

        // Tints the spinning drawable red; the filter stays on the drawable for later showings.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);

        Log.d(tag,"inside updateData method");

        // The reply is only logged: the spinner already shows the new status, and the list is
        // neither reloaded nor changed.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://www.jobboard.example/apis/index/updateJobApplication",
                response -> {
                    if (response != null) {
                        Log.d(tag,"response of job applicant update api is---" + response);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                },
                error -> {
                    Log.d("Error", ":try again later--" + error);
                    progressBar.setVisibility(View.INVISIBLE);
                    // A toast is the only feedback on a failed request; the spinner still shows
                    // the chosen status.
                    Toast.makeText(this, "Error: Try again later ", Toast.LENGTH_LONG).show();
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", prefs.getUid());
                Log.d("header", "header value add friend" + headers.keySet());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // jobId is the activity field read from the intent, not a parameter of this
                // method.
                params.put("JobId", jobId);
                params.put("applicantApiKey", applicantApiKey);
                params.put("applicationStatus", applicationStatus);

                Log.d(tag,"upload value params value is--" + params);
                return params;
            }
        };
        // Zero retries, so a status update is sent only once.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest, "job");
    }

}
