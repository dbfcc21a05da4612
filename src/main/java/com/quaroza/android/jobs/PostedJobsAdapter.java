/*
 * Renders each PostedJobItem as a row with an icon, text fields and an Active/Expired spinner, and
 * reports user spinner changes through OnItemClicked. The job list is the caller's own list, so
 * rows appended there show after notifyDataSetChanged. onBindViewHolder gives each row a new
 * spinner adapter over the shared two-entry list, preselects the entry matching the job's status,
 * and then attaches a listener that ignores that first selection. Tapping the applicant count or
 * the view-jobs text opens JobApplicantsListActivity with the job id.
 */
package com.quaroza.android.jobs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PostedJobsAdapter extends RecyclerView.Adapter<PostedJobsAdapter.PostJobsViewHolder> {

  private final String logTag = PostedJobsAdapter.class.getSimpleName();
  private final Context context;
  private final List<PostedJobItem> jobs;
  /**
   * Shared by every row's spinner; their order fixes position 0 as Active and position 1 as
   * Expired.
   */
  private final ArrayList<String> items;
  /**
   * Overwritten on every bind, so it and spin refer only to the most recently bound row.
   */
  private ArrayAdapter<String> myAdapter;
  private Spinner spin;
  private OnItemClicked onClick;
  /**
   * The last status chosen on any row, "1" or "0", written just before it is passed to onClick.
   */
  private String status;

  public PostedJobsAdapter(
      Context context,
      List<PostedJobItem> jobs) {
    this.context = context;
    this.jobs = jobs;

    items = new ArrayList<>();

    items.add("Active");
    items.add("Expired");
  }

  @Override
  public int getItemCount() {
    return jobs.size();
  }

  public void setOnClick(OnItemClicked onClick) {
    this.onClick = onClick;
  }

  @Override
  public void onBindViewHolder(@NonNull PostJobsViewHolder holder, int position) {
    final PostedJobItem postedJobItem = jobs.get(position);

    // A null icon is treated as an empty string, so in that case the fallback drawable is used
    // instead of Glide.
    String url = jobs.get(position).icon == null ? "" : String.valueOf(jobs.get(position).icon);
    Log.d(logTag, "image url value is--" + url);
    Log.d(logTag, "Job Status --" + postedJobItem.getJobStatus());

    // With an empty pattern, matches is true only for the empty string.
    if (url.matches("")) {
      holder.jobIcon.setBackgroundResource(R.drawable.ic_hospital);
    } else {
      MyHelper.glideImage(
          context, url, holder.jobIcon);
    }

    holder.jobTitle.setText(postedJobItem.getJobTitle());
    holder.jobLocation.setText(postedJobItem.getLocation());
    holder.jobStatus.setText(postedJobItem.getJobStatus());
    holder.jobApplicantsNum.setText(postedJobItem.getApplicants());
    holder.jobCreatedDate.setText(postedJobItem.getPostDate());
    holder.hospitalName.setText(postedJobItem.getHospitalName());

    // findViewById on a view returns that view itself when its own id matches, so spin is the same
    // Spinner as holder.candidateStatus.
    spin = holder.candidateStatus.findViewById(R.id.applicant_status_spinner);

    myAdapter =
        new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
          @Override
          public View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {

            View view = super.getDropDownView(position, convertView, parent);
            // Font and grey colour for each drop-down entry; getView below applies the same
            // styling to the closed spinner.
            Typeface externalFont =
                ResourcesCompat.getFont(context, R.font.nunito_regular);
            ((TextView) view).setTypeface(externalFont);
            ((TextView) view).setTextColor(Color.parseColor("#989898"));

            return view;
          }

          @NotNull
          @Override
          public View getView(int position, View convertView, @NotNull ViewGroup parent) {

            View view = super.getView(position, convertView, parent);

            Typeface externalFont =
                ResourcesCompat.getFont(context, R.font.nunito_regular);
            ((TextView) view).setTypeface(externalFont);
            ((TextView) view).setTextColor(Color.parseColor("#989898"));

            return view;
          }
        };

    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    spin.setAdapter(myAdapter);
    // matches is case-sensitive and must match the whole string. Only "active" selects Active, any
    // other non-null status selects Expired, and a null status leaves the spinner on its first
    // entry.
    if (postedJobItem.getJobStatus() != null) {
      if (postedJobItem.getJobStatus().matches("active")) {
        spin.setSelection(myAdapter.getPosition("Active"));
      } else {
        spin.setSelection(myAdapter.getPosition("Expired"));
      }
    }

    spin.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          // One counter per row: its first callback is the programmatic selection made on bind.
          int first = 0;

          @Override
          public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
            first = first + 1;
            if (first > 1) {
              String text = arg0.getItemAtPosition(position).toString();
              // For example, picking Expired gives the text "Expired", so status becomes "0" and
              // onClick receives the job id with "0".
              if (text.matches("Active")) {
                status = "1";
              } else {
                status = "0";
              }

              Log.d(
                  logTag,
                  "job applicant value is--"
                      + status
                      + " applicant api key--"
                      + postedJobItem.getJobId());
              onClick.onItemClick(postedJobItem.getJobId(), status);
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> arg0) {
          }
        });
    holder.jobApplicantsNum.setOnClickListener(v -> {
      Intent intent = new Intent(context, JobApplicantsListActivity.class);
      intent.putExtra("JobId", postedJobItem.getJobId());
      context.startActivity(intent);
    });

    holder.viewJobs.setOnClickListener(v -> {
      Intent intent = new Intent(context, JobApplicantsListActivity.class);
      intent.putExtra("JobId", postedJobItem.getJobId());
      context.startActivity(intent);
    });
  }

  @NonNull
  @Override
  public PostJobsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_post_jobs_list, parent, false);
    return new PostJobsViewHolder(v);
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position makes every row its own view type, so RecyclerView reuses a holder
    // only for the same position.
    return position;
  }

  /**
   * Receives a user-made status change for one job: "1" for Active, "0" for anything else.
   */
  public interface OnItemClicked {
    void onItemClick(String jobId, String status);
  }

  public class PostJobsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.job_icon)
    ImageView jobIcon;

    @BindView(R.id.job_title)
    TextView jobTitle;

    @BindView(R.id.job_location)
    TextView jobLocation;

    @BindView(R.id.job_status)
    TextView jobStatus;

    @BindView(R.id.job_applicants_num)
    TextView jobApplicantsNum;

    @BindView(R.id.job_created_date)
    TextView jobCreatedDate;

    @BindView(R.id.view_jobs)
    TextView viewJobs;

    @BindView(R.id.tv_hospital_name)
    TextView hospitalName;

    @BindView(R.id.applicant_status_spinner)
    Spinner candidateStatus;

    /**
     * Binds the annotated fields from the row view; onBindViewHolder depends on them being set.
     */
    PostJobsViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
