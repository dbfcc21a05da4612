/*
 * Wires CreateJobActivity's toolbar, tab layout and pager fields to views in its layout, looked up
 * by id under a root view, and sets them back to null on unbind.
 */
package com.quaroza.android.jobs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.tabs.TabLayout;

public class CreateJobActivity_ViewBinding implements Unbinder {
  private CreateJobActivity target;

  @UiThread
  public CreateJobActivity_ViewBinding(CreateJobActivity target) {
    // With no root view given, the search starts at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateJobActivity_ViewBinding(CreateJobActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.toolbarAddJob = Utils.findRequiredViewAsType(source, R.id.toolbar_add_job, "field 'toolbarAddJob'", Toolbar.class);
    target.postJobsTabs = Utils.findRequiredViewAsType(source, R.id.post_jobs_tabs, "field 'postJobsTabs'", TabLayout.class);
    target.postJobsViewPager = Utils.findRequiredViewAsType(source, R.id.post_jobs_viewpager, "field 'postJobsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateJobActivity target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarAddJob = null;
    target.postJobsTabs = null;
    target.postJobsViewPager = null;
  }
}
