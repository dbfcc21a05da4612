/*
 * Sets PostedJobFragment's three annotated view fields from an inflated layout by id and type, and
 * sets them back to null on unbind.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class PostedJobFragment_ViewBinding implements Unbinder {
  private PostedJobFragment target;

  @UiThread
  public PostedJobFragment_ViewBinding(PostedJobFragment target, View source) {
    this.target = target;

    target.postedJobsRecycler =
        Utils.findRequiredViewAsType(
            source, R.id.recyc_view_post_jobs, "field 'postedJobsRecycler'", RecyclerView.class);
    target.progressBar =
        Utils.findRequiredViewAsType(
            source, R.id.posted_jobs_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noJobsPostedTv =
        Utils.findRequiredViewAsType(
            source, R.id.no_jobs_posted_tv, "field 'noJobsPostedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostedJobFragment target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postedJobsRecycler = null;
    target.progressBar = null;
    target.noJobsPostedTv = null;
  }
}
