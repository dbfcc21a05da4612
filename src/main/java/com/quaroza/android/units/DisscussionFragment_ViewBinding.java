/*
 * Looks up each view that the fragment's bound fields name in the inflated layout, assigns them to
 * the fragment, and routes clicks on the floating button to postDiscussionButtonClicked. unbind
 * undoes all of this once, and the button view is kept only so its listener can be removed.
 */
package com.quaroza.android.units;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DisscussionFragment_ViewBinding implements Unbinder {
  private DisscussionFragment target;

  private View floatingButtonView;

  @UiThread
  public DisscussionFragment_ViewBinding(final DisscussionFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // or has the wrong type, so the layout and the fields must stay in step.
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.discussionListRecycler = Utils.findRequiredViewAsType(source, R.id.discussion_list_recycler, "field 'discussionListRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.disscussion_floating_button, "field 'discussionFloatingButton' and method 'postDiscussionButtonClicked'");
    target.discussionFloatingButton = Utils.castView(view, R.id.disscussion_floating_button, "field 'discussionFloatingButton'", FloatingActionButton.class);
    floatingButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens one post
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postDiscussionButtonClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.units_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisscussionFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noFeedText = null;
    target.discussionListRecycler = null;
    target.discussionFloatingButton = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    floatingButtonView.setOnClickListener(null);
    floatingButtonView = null;
  }
}
