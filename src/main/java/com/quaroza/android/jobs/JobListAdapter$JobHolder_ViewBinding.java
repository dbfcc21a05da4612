/*
 * Fills the view fields of a JobListAdapter.JobHolder from a list row's inflated layout, and later
 * clears them. The constructor looks up each view by its id under the given root and stores it in
 * the holder. unbind drops its own reference to the holder first and then nulls every field, so
 * each binding can be cleared only once.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobListAdapter$JobHolder_ViewBinding implements Unbinder {
  private JobListAdapter.JobHolder target;

  @UiThread
  public JobListAdapter$JobHolder_ViewBinding(JobListAdapter.JobHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type, so the row layout must hold all eight ids.
    target.jobicon = Utils.findRequiredViewAsType(source, R.id.jobIcon, "field 'jobicon'", CircleImageView.class);
    target.joblocation = Utils.findRequiredViewAsType(source, R.id.job_location, "field 'joblocation'", TextView.class);
    target.jobposition = Utils.findRequiredViewAsType(source, R.id.job_category, "field 'jobposition'", TextView.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'hospitalName'", TextView.class);
    target.jobcategory = Utils.findRequiredViewAsType(source, R.id.job_type, "field 'jobcategory'", TextView.class);
    target.jobsalary = Utils.findRequiredViewAsType(source, R.id.job_salary, "field 'jobsalary'", TextView.class);
    target.jobapply = Utils.findRequiredViewAsType(source, R.id.job_apply, "field 'jobapply'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.constraintItem, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobListAdapter.JobHolder target = this.target;
    // A second unbind finds the target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobicon = null;
    target.joblocation = null;
    target.jobposition = null;
    target.hospitalName = null;
    target.jobcategory = null;
    target.jobsalary = null;
    target.jobapply = null;
    target.container = null;
  }
}
