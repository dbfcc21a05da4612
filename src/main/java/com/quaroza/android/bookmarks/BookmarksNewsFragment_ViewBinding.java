/*
 * Links the fragment's three annotated view fields to views in an inflated layout. The constructor
 * looks up each id in source and assigns it to the target's field with the expected type. unbind
 * clears the target's fields and then forgets the target, so the binding can be undone only once.
 */
package com.quaroza.android.bookmarks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BookmarksNewsFragment_ViewBinding implements Unbinder {
  private BookmarksNewsFragment target;

  @UiThread
  public BookmarksNewsFragment_ViewBinding(BookmarksNewsFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; the string names the field in
    // the failure message.
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.discussionListRecycler = Utils.findRequiredViewAsType(source, R.id.news_list_recycler, "field 'discussionListRecycler'", RecyclerView.class);
    target.discussionFloatingButton = Utils.findRequiredViewAsType(source, R.id.news_floating_button, "field 'discussionFloatingButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksNewsFragment target = this.target;
    // A second unbind call throws here, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noFeedText = null;
    target.discussionListRecycler = null;
    target.discussionFloatingButton = null;
  }
}
