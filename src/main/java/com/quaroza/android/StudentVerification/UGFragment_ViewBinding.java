/*
 * Connects UGFragment's four view fields to views under a root view, and clears them again. The
 * constructor finds each id in source and assigns the typed view to the matching target field.
 * unbind nulls those fields and may be called only once.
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

public class UGFragment_ViewBinding implements Unbinder {
  private UGFragment target;

  @UiThread
  public UGFragment_ViewBinding(UGFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a RecyclerView. The quoted string names the field in
    // that message.
    target.ugListRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_student_ug, "field 'ugListRecycler'", RecyclerView.class);
    target.noPendingText = Utils.findRequiredViewAsType(source, R.id.no_pending_text, "field 'noPendingText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UGFragment target = this.target;
    // A repeated unbind sees target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ugListRecycler = null;
    target.noPendingText = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
