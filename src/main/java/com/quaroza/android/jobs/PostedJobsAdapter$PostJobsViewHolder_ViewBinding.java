/*
 * Fills a PostJobsViewHolder's nine view fields from one inflated row view, finding each by id and
 * checking its type, and sets them all back to null on unbind. ButterKnife.bind in the holder's
 * constructor runs this class. Every lookup is required, so once a holder exists all nine fields
 * are set before onBindViewHolder reads them.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class PostedJobsAdapter$PostJobsViewHolder_ViewBinding implements Unbinder {
  private PostedJobsAdapter.PostJobsViewHolder target;

  @UiThread
  public PostedJobsAdapter$PostJobsViewHolder_ViewBinding(PostedJobsAdapter.PostJobsViewHolder target, View source) {
    this.target = target;

    target.jobIcon = Utils.findRequiredViewAsType(source, R.id.job_icon, "field 'jobIcon'", ImageView.class);
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
    target.jobLocation = Utils.findRequiredViewAsType(source, R.id.job_location, "field 'jobLocation'", TextView.class);
    target.jobStatus = Utils.findRequiredViewAsType(source, R.id.job_status, "field 'jobStatus'", TextView.class);
    target.jobApplicantsNum = Utils.findRequiredViewAsType(source, R.id.job_applicants_num, "field 'jobApplicantsNum'", TextView.class);
    target.jobCreatedDate = Utils.findRequiredViewAsType(source, R.id.job_created_date, "field 'jobCreatedDate'", TextView.class);
    target.viewJobs = Utils.findRequiredViewAsType(source, R.id.view_jobs, "field 'viewJobs'", TextView.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'hospitalName'", TextView.class);
    // The spinner is stored as candidateStatus. The adapter also fetches it again by this same id.
    target.candidateStatus = Utils.findRequiredViewAsType(source, R.id.applicant_status_spinner, "field 'candidateStatus'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostedJobsAdapter.PostJobsViewHolder target = this.target;
    // The first call clears target, so any later call throws rather than clearing an already
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobIcon = null;
    target.jobTitle = null;
    target.jobLocation = null;
    target.jobStatus = null;
    target.jobApplicantsNum = null;
    target.jobCreatedDate = null;
    target.viewJobs = null;
    target.hospitalName = null;
    target.candidateStatus = null;
  }
}
