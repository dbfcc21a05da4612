/*
 * Connects the fragment's four view fields to views looked up by id in the given root, and routes
 * clicks on the floating button to postDiscussionButtonClicked. unbind nulls those fields, clears
 * the click listener, and may run only once per binding.
 */
package com.quaroza.android.units;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MyUnitsNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private MyUnitsNewsFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewNewsFloatingButton;

  @UiThread
  public MyUnitsNewsFragment_ViewBinding(final MyUnitsNewsFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from source or the view is not of the
    // stated type, and the message names the field.
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.discussionListRecycler = Utils.findRequiredViewAsType(source, R.id.news_list_recycler, "field 'discussionListRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.news_floating_button, "field 'discussionFloatingButton' and method 'postDiscussionButtonClicked'");
    target.discussionFloatingButton = Utils.castView(view, R.id.news_floating_button, "field 'discussionFloatingButton'", FloatingActionButton.class);
    viewNewsFloatingButton = view;
    // The debouncing listener filters out rapid repeat clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postDiscussionButtonClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.news_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUnitsNewsFragment target = this.target;
    // A second unbind throws because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noFeedText = null;
    target.discussionListRecycler = null;
    target.discussionFloatingButton = null;
    target.progressBar = null;

    // Removing the listener drops the reference it holds to the fragment.
    viewNewsFloatingButton.setOnClickListener(null);
    viewNewsFloatingButton = null;
  }
}
