/*
 * Connects StudentDashboardActivity to its layout by finding the job list, the empty-list label,
 * the connectivity progress bar and the toolbar by resource id and storing them in the activity's
 * fields. unbind later nulls those fields again.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class StudentDashboardActivity_ViewBinding implements Unbinder {
  private StudentDashboardActivity target;

  @UiThread
  public StudentDashboardActivity_ViewBinding(StudentDashboardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDashboardActivity_ViewBinding(StudentDashboardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noJobsFound = Utils.findRequiredViewAsType(source, R.id.no_jobs_tv, "field 'noJobsFound'", TextView.class);
    target.noInternetAnimation = Utils.findRequiredViewAsType(source, R.id.no_internet_image_career_hub, "field 'noInternetAnimation'", ProgressBar.class);
    target.toolbarJobList = Utils.findRequiredViewAsType(source, R.id.toolbar_job_list, "field 'toolbarJobList'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDashboardActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled the
    // stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noJobsFound = null;
    target.noInternetAnimation = null;
    target.toolbarJobList = null;
  }
}
