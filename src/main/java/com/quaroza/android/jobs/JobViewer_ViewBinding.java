/*
 * Binds JobViewer's title text, toolbar and poster text to views found under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root,
 * so it must run after the content view is set or the lookups throw.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class JobViewer_ViewBinding implements Unbinder {
  private JobViewer target;

  @UiThread
  public JobViewer_ViewBinding(JobViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobViewer_ViewBinding(JobViewer target, View source) {
    this.target = target;

    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'tvHospitalName'", TextView.class);
    target.toolbarViewJob = Utils.findRequiredViewAsType(source, R.id.toolbar_view_job, "field 'toolbarViewJob'", Toolbar.class);
    target.postedByValue = Utils.findRequiredViewAsType(source, R.id.posted_by_value, "field 'postedByValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobViewer target = this.target;
    // Unbinding twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospitalName = null;
    target.toolbarViewJob = null;
    target.postedByValue = null;
  }
}
