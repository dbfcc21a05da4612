/*
 * Fills the eight view fields of a StudentDashboardAdapter.JobHolder from one inflated row and
 * nulls them again on unbind. The JobHolder constructor reaches it through ButterKnife.bind, so
 * each row view gets its own instance, which holds the holder until unbind is called.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class StudentDashboardAdapter$JobHolder_ViewBinding implements Unbinder {
  private StudentDashboardAdapter.JobHolder target;

  @UiThread
  public StudentDashboardAdapter$JobHolder_ViewBinding(StudentDashboardAdapter.JobHolder target,
      View source) {
    // Only the holder reference is kept, not the row view, since unbind needs nothing but the
    // target to clear its fields.
    this.target = target;

    // Each lookup searches the given row view, and the quoted field name goes into the exception
    // message when the id is missing or the view is not of the requested class.
    target.jobicon = Utils.findRequiredViewAsType(source, R.id.jobIcon, "field 'jobicon'", ImageView.class);
    target.joblocation = Utils.findRequiredViewAsType(source, R.id.job_location, "field 'joblocation'", TextView.class);
    target.jobposition = Utils.findRequiredViewAsType(source, R.id.job_position, "field 'jobposition'", TextView.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'hospitalName'", TextView.class);
    target.jobtype = Utils.findRequiredViewAsType(source, R.id.job_type, "field 'jobtype'", TextView.class);
    target.jobsalary = Utils.findRequiredViewAsType(source, R.id.job_salary, "field 'jobsalary'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.student_dashboard_status, "field 'status'", TextView.class);
    target.constraintItem = Utils.findRequiredViewAsType(source, R.id.constraint_item, "field 'constraintItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDashboardAdapter.JobHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields makes any later unbind call hit the
    // exception above.
    this.target = null;

    target.jobicon = null;
    target.joblocation = null;
    target.jobposition = null;
    target.hospitalName = null;
    target.jobtype = null;
    target.jobsalary = null;
    target.status = null;
    target.constraintItem = null;
  }
}
