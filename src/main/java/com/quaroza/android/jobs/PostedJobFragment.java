/*
 * Fetches a list of jobs from the server, shows them in a list, and lets each row's spinner change
 * a job's status on the server. onCreateView binds the views, builds PostedJobsAdapter over an
 * empty list, registers this fragment as its callback and starts a Volley POST. parseJobs turns
 * the reply into PostedJobItem rows appended to that shared list. When the adapter reports a
 * user's spinner change through onItemClick, updateJobStatus posts the job id and new status, and
 * any non-null reply sets the host activity's result to OK. Both requests send the stored UID as
 * the Authorization header.
 */
package com.quaroza.android.jobs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostedJobFragment extends Fragment implements PostedJobsAdapter.OnItemClicked {

  private final String logTag = PostedJobFragment.class.getSimpleName();

  @BindView(R.id.recyc_view_post_jobs)
  RecyclerView postedJobsRecycler;

  @BindView(R.id.posted_jobs_progress_bar)
  ProgressBar progressBar;

  @BindView(R.id.no_jobs_posted_tv)
  TextView noJobsPostedTv;
  /**
   * The adapter is built over this same list, and parseJobs appends to it before notifying the
   * adapter, so it must not be replaced once onCreateView has run.
   */
  private List<PostedJobItem> jobs;
  /**
   * Assigned in onCreateView; both requests' getHeaders read getUid() from it when Volley builds
   * the request.
   */
  private MySharedPreference preferences;


  private PostedJobsAdapter adapter;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.posted_jobs_fragment, container, false);
    ButterKnife.bind(this, view);

    preferences = MySharedPreference.getInstance(this.getContext());

    // Shown while the list loads; parseJobs and the error paths hide it.
    progressBar.setVisibility(View.VISIBLE);
    jobs = new ArrayList<>();
    adapter = new PostedJobsAdapter(this.getContext(), jobs);
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    // Reverse layout with stack-from-end draws the list bottom-up, so the last job parsed appears
    // at the top.
    manager.setReverseLayout(true);
    manager.setStackFromEnd(true);
    postedJobsRecycler.setLayoutManager(manager);
    postedJobsRecycler.setItemAnimator(new DefaultItemAnimator());
    postedJobsRecycler.setAdapter(adapter);
    adapter.setOnClick(this);
    // Runs after the adapter is attached, so rows appended by the reply appear as soon as the
    // adapter is notified.
    fetchPostedJobs();
    return view;
  }


  private void fetchPostedJobs() {

    // No params are overridden, so the POST has no body and the Authorization header is the only
    // data sent.
    StringRequest jsonObjectRequest =
        new StringRequest(
            Request.Method.POST,
            "https://www.jobs-backend.example/apis/index/getjobsingle",
            response -> {
              Log.d(
                  logTag,
                  "response for fetching the fetch job api is--" + response);
              try {
                JSONObject jsonObject = new JSONObject(response);
                // Android's getString coerces a JSON boolean, so both false and "false" read as
                // the text false, and matches needs the whole string to equal it; any other value
                // skips parsing.
                if (jsonObject.getString("error").matches("false")) {
                  parseJobs(jsonObject);
                }

              } catch (JSONException e) {
                // Reached when the reply is not valid JSON or has no "error" key.
                progressBar.setVisibility(View.GONE);
                MyHelper.toast(
                    getContext(),
                    getResources().getString(R.string.error_occured),
                    Toast.LENGTH_SHORT);
                e.printStackTrace();
              }
            },
            error -> {
                Log.d(
                    logTag,
                    "Some error occured .. Try again after sometime  "
                        + error);
                progressBar.setVisibility(View.GONE);
                MyHelper.toast(
                    getContext(),
                    getResources().getString(R.string.error_occured),
                    Toast.LENGTH_SHORT);
            })
            {
          @Override
          public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();

            headers.put("Authorization", preferences.getUid());
            return headers;
          }
        };
    AppController.getInstance()
        .addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
  }



  /**
   * Posts a new status for one job, for example job_id 42 with job_status "0" after the user picks
   * Expired. The progress bar is tinted red and shown while the request runs, then hidden on reply
   * or error.
   */
  private void updateJobStatus(final String job_id, final String job_status) {
    progressBar
        .getIndeterminateDrawable()
        .setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
    progressBar.setVisibility(View.VISIBLE);
    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    Date date = new Date();
    String y = dateFormat.format(date);

    Log.d(logTag, "inside upload data method");

    StringRequest statusUpdateRequest =
        new StringRequest(
            Request.Method.POST,
            "https://www.jobs-backend.example/apis/index/update_job_status",
            response -> {

              // The reply body is only logged, not parsed; any non-null reply sets RESULT_OK on
              // the host activity.
              if (response != null) {
                Log.d(
                    logTag,
                    "response of job add api is---" + response);
                progressBar.setVisibility(View.INVISIBLE);
                Intent intent = new Intent();
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the reply arrives.
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK,
                    intent);

              }
            },
            error -> {
              Log.d("Error", ":try again later--" + error);
              progressBar.setVisibility(View.INVISIBLE);
              Toast.makeText(getContext(), "Error: Try again later ", Toast.LENGTH_LONG).show();
            })
        {

          @Override
          public Map<String, String> getHeaders() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", preferences.getUid());
            Log.d("header", "header value add friend" + headers);
            return headers;
          }

          // Volley form-encodes these pairs into the POST body.
          @Override
          protected Map<String, String> getParams() {

            HashMap<String, String> params = new HashMap<>();
            params.put("job_id", job_id);
            params.put("job_status", job_status);
            Log.d(logTag, "upload value params value is--" + params);
            return params;
          }
        };
    // With zero retries, Volley calls the error listener on the first failure instead of sending
    // the status update again.
    statusUpdateRequest.setRetryPolicy(
        new DefaultRetryPolicy(
            0,
            0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    AppController.getInstance().addToRequestQueue(statusUpdateRequest, "job");
  }

  /**
   * The adapter calls this only for a user-made spinner change, with status "1" for Active and "0"
   * for Expired.
   */
  @Override
  public void onItemClick(String jobId, String status) {
    updateJobStatus(jobId, status);

  }



  // The method for handle the response of jobList API
  private void parseJobs(JSONObject response) {
    try {
      JSONArray jsonArray = response.getJSONArray("GetJob");
      // An empty "GetJob" array shows the no-jobs text; a missing array throws and an error
      // message is shown.
      if (jsonArray.length() != 0) {
        for (int i = 0; i < jsonArray.length(); i++) {
          final JSONObject object = jsonArray.getJSONObject(i);
          // Every key is required. A missing key makes getString throw, which leaves the rows
          // added so far in the list and jumps to the catch block below.
          String hostpitalName = object.getString("HostitalName");
          String jobId = object.getString("id");
          String jobLocation = object.getString("Location");
          String jobDate = object.getString("postdate");
          String jobTitle = object.getString("CategoryType");
          String jobIcon = object.getString("Icon");
          String applicantCount = object.getString("count");
          String applicantStatus = object.getString("job_status");
          Log.d(logTag, "job icon value - PostedJob Fragment" + jobIcon);
          // The applicant count is stored as finished text, so a count of 3 becomes "Number of
          // Applicants: 3", and the adapter sets it as is.
          PostedJobItem item =
              new PostedJobItem(
                  hostpitalName,
                  jobTitle,
                  jobLocation,
                  jobDate,
                  "Number of Applicants: " + applicantCount,
                  applicantStatus,
                  jobId,
                  Uri.parse(jobIcon));
          jobs.add(item);
          // Hidden again for each row added, so one parsed job is enough to remove the empty-state
          // text.
          noJobsPostedTv.setVisibility(View.GONE);

        }
        // The whole list is refreshed once, after the loop, rather than one insert per row.
        adapter.notifyDataSetChanged();

      } else {
        noJobsPostedTv.setVisibility(View.VISIBLE);

      }
      progressBar.setVisibility(View.GONE);

    } catch (JSONException e) {
      // Notifies the adapter so that rows parsed before the failure are still shown.
      adapter.notifyDataSetChanged();
      progressBar.setVisibility(View.GONE);
      MyHelper.toast(
          getContext(),
          getResources().getString(R.string.error_occured),
          Toast.LENGTH_SHORT);
      e.printStackTrace();
    }
  }
}
