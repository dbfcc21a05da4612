/*
 * Connects PGFragment's four view fields to views found under a root view, and clears them again.
 * The constructor looks up each id in source and assigns the typed view to the matching field of
 * the target. unbind sets those fields to null and may run only once per binding.
 */
package com.quaroza.android.StudentVerification;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class PGFragment_ViewBinding implements Unbinder {
  private PGFragment target;

  @UiThread
  public PGFragment_ViewBinding(PGFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The string
    // names the field in that message.
    target.ugListRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_student_ug, "field 'ugListRecycler'", RecyclerView.class);
    target.noPendingText = Utils.findRequiredViewAsType(source, R.id.no_pending_text, "field 'noPendingText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PGFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ugListRecycler = null;
    target.noPendingText = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
