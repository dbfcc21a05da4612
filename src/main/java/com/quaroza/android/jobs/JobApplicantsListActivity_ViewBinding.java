/*
 * Wires JobApplicantsListActivity's toolbar, applicant RecyclerView and progress bar fields to
 * their layout views by id, and sets them back to null on unbind.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class JobApplicantsListActivity_ViewBinding implements Unbinder {
  private JobApplicantsListActivity target;

  @UiThread
  public JobApplicantsListActivity_ViewBinding(JobApplicantsListActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobApplicantsListActivity_ViewBinding(JobApplicantsListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type.
    target.applicantsToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_applicants, "field 'applicantsToolbar'", Toolbar.class);
    target.applicantsRecycler = Utils.findRequiredViewAsType(source, R.id.recyc_view_job_applicants, "field 'applicantsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.applicants_list_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobApplicantsListActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applicantsToolbar = null;
    target.applicantsRecycler = null;
    target.progressBar = null;
  }
}
