/*
 * Loads a job list from the server into a RecyclerView and opens JobViewer for a tapped job.
 * onCreate sets up the toolbar, the status-bar colour and a StudentDashboardAdapter over the jobs
 * list, then sends a Volley POST. The reply goes to parseJobs, which appends AppliedJobItem rows
 * and switches the empty-state text and the loading indicator. onItemClick copies the tapped row's
 * fields into a Bundle for JobViewer.
 */
package com.quaroza.android.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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

public class StudentDashboardActivity extends AppCompatActivity
    implements StudentDashboardAdapter.OnItemClicked {
  private final String logTag = StudentDashboardActivity.class.getSimpleName();
  /**
   * The adapter is built over this list; parseJobs only appends to it before calling
   * notifyDataSetChanged.
   */
  private final List<AppliedJobItem> jobs = new ArrayList<>();
  /**
   * Created while the activity object is constructed, before onCreate runs, with this activity as
   * the context.
   */
  private final MySharedPreference preferences = MySharedPreference.getInstance(this);
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.toolbar_job_list)
  Toolbar toolbarJobList;

  /**
   * Despite its name this progress bar is the loading indicator; it is hidden once a reply has been
   * handled or the request has failed.
   */
  @BindView(R.id.no_internet_image_career_hub)
  ProgressBar noInternetAnimation;

  @BindView(R.id.no_jobs_tv)
  TextView noJobsFound;
  private StudentDashboardAdapter adapter;

  // The method for handle the response of jobList API
  private void parseJobs(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // Android's getString reads a JSON boolean false as the text false; only that exact text
      // goes on to read "job_list".
      if (jsonObject.getString("error").matches("false")) {
        JSONArray jsonArray = jsonObject.getJSONArray("job_list");
        if (jsonArray.length() != 0) {
          // A missing key in any element throws part-way; rows already added stay in the list and
          // the adapter is notified of them.
          for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject object = jsonArray.getJSONObject(i);
            String applicantJobId = object.getString("job_id");
            String applicantJobCategory = object.getString("job_category");
            String applicantHospitalName = object.getString("hospital_name");
            String applicantHospitalIcon = object.getString("hospital_icon");
            String applicantJobType = object.getString("job_type");
            String applicantJobSalary = object.getString("job_salary");
            String applicantJobLocation = object.getString("job_location");
            String applicantJobStatus = object.getString("job_status");
            String applicantJobDescription = object.getString("job_description");
            String applicantJobPostedBy = object.getString("job_posted_by");
            String applicantCount = object.getString("applicant_count");

            AppliedJobItem applicantFragmentItem =
                new AppliedJobItem(
                    applicantJobId,
                    applicantJobCategory,
                    applicantHospitalName,
                    applicantHospitalIcon,
                    applicantJobType,
                    applicantJobSalary,
                    applicantJobLocation,
                    applicantJobStatus,
                    applicantJobDescription,
                    applicantJobPostedBy,
                    applicantCount);
            jobs.add(applicantFragmentItem);
          }
          //hide the "no jobs found" text
          //hide the loading indicator
          noJobsFound.setVisibility(View.GONE);
          noInternetAnimation.setVisibility(View.GONE);

          adapter.notifyDataSetChanged();
        } else {
          //show the "no jobs found" text
          //hide the loading indicator
          noJobsFound.setVisibility(View.VISIBLE);
          noInternetAnimation.setVisibility(View.GONE);
        }

      } else {
        // When error is not "false", the reply is only logged and the views are left as they are.
        Log.d(logTag, "error is true");
      }
    } catch (JSONException e) {
      // Bad JSON, or a missing "error" or "job_list" key, shows a toast and hides the loading
      // indicator.
      noInternetAnimation.setVisibility(View.GONE);
      adapter.notifyDataSetChanged();
      MyHelper.toast(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);

      Log.d(logTag, "get unit list error--" + e);

      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_studentdashboard);
    // Must come after setContentView, so the annotated views exist when they are looked up.
    ButterKnife.bind(this);
    setSupportActionBar(toolbarJobList);
    Window window = this.getWindow();
    // The status-bar colour set below takes effect only with the translucent flag cleared and the
    // system-bar-backgrounds flag set.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    adapter = new StudentDashboardAdapter(jobs, this);
    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
    recyclerView.setLayoutManager(manager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);
    // Volley delivers the reply on the main thread, and onCreate is already running there, so the
    // click listener set next is in place before parseJobs can run.
    fetchAppliedJobs();
    adapter.setOnClick(this);
  }

  /**
   * Copies the tapped row's fields into JobViewer's extras. The code adds two fixed values here:
   * buttonText is "Applied" and parentActivity is this class's name.
   */
  @Override
  public void onItemClick(
      String id,
      String category,
      String hospitalName,
      String icon,
      String position,
      String salary,
      String location,
      String jobstatus,
      String description,
      String postedby,
      String applicantCount) {
    Log.d(logTag, "on item clicked - job list activity");

    Log.d(logTag, StudentDashboardActivity.class.getName());
    Log.d(logTag, StudentDashboardActivity.this.getPackageName());
    Intent intent = new Intent(StudentDashboardActivity.this, JobViewer.class);
    Bundle bundle = new Bundle();
    bundle.putString("desc", description);
    bundle.putString("id", id);
    bundle.putString("position", position);
    bundle.putString("category", category);
    bundle.putString("salary", salary);
    bundle.putString("location", location);
    bundle.putString("icon", icon);
    bundle.putString("hospitalName", hospitalName);
    bundle.putString(
        "parentActivity",
        StudentDashboardActivity.class.getName());
    bundle.putString("postedBy", postedby);
    bundle.putString("buttonText", "Applied");
    bundle.putString("applicantCount", applicantCount);
    intent.putExtras(bundle);

    startActivity(intent);
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  private void fetchAppliedJobs() {
    // No params are overridden, so the POST has no body and the server gets only the Authorization
    // header.
    StringRequest jsonObjectRequest =
        new StringRequest(
            Request.Method.POST,
            "https://www.jobs-backend.example/apis/index/appliedJobList",
            response -> {
              // Non-null replies are logged and passed to parseJobs on the main thread.
              if (response != null) {
                Log.d(
                    logTag,
                    "the response of applied job list api is-->" + response);
                parseJobs(response);
              }
            },
            error -> {
              // request errors hide the loading indicator and show a toast
              noInternetAnimation.setVisibility(View.GONE);
              MyHelper.toast(
                  StudentDashboardActivity.this,
                  getResources().getString(R.string.error_occured),
                  Toast.LENGTH_SHORT);
              Log.d(logTag, "applied job list request error--" + error);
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
}
