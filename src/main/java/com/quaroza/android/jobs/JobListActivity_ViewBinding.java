/*
 * Attaches JobListActivity's six annotated view fields to views found by id, and sets them back to
 * null on unbind.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class JobListActivity_ViewBinding implements Unbinder {
  private JobListActivity target;

  @UiThread
  public JobListActivity_ViewBinding(JobListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobListActivity_ViewBinding(JobListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so binding fails
    // early instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbarJobList = Utils.findRequiredViewAsType(source, R.id.toolbar_job_list, "field 'toolbarJobList'", Toolbar.class);
    target.noInternetAnimation = Utils.findRequiredViewAsType(source, R.id.no_internet_image_career_hub, "field 'noInternetAnimation'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", Button.class);
    target.fabCreateJob = Utils.findRequiredViewAsType(source, R.id.fab_create_job, "field 'fabCreateJob'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobListActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbarJobList = null;
    target.noInternetAnimation = null;
    target.swipeRefreshLayout = null;
    target.apply = null;
    target.fabCreateJob = null;
  }
}
