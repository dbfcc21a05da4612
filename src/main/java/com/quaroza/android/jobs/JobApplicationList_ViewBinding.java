/*
 * Binds JobApplicationList's single toolbar field to the view with the toolbar_applications id and
 * sets it back to null on unbind.
 */
package com.quaroza.android.jobs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class JobApplicationList_ViewBinding implements Unbinder {
  private JobApplicationList target;

  @UiThread
  public JobApplicationList_ViewBinding(JobApplicationList target) {
    // Lookups start at the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobApplicationList_ViewBinding(JobApplicationList target, View source) {
    this.target = target;

    target.toolbarApplications = Utils.findRequiredViewAsType(source, R.id.toolbar_applications, "field 'toolbarApplications'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobApplicationList target = this.target;
    // A repeat unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarApplications = null;
  }
}
