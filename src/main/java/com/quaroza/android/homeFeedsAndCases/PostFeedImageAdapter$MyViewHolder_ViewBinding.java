/*
 * Attaches the four child views of one post-attachment row to its view holder's fields, looking
 * each up by id under the row's root view. It clears them again on unbind. No click handlers are
 * set here, so unbind only nulls fields. A second unbind throws because the stored holder is
 * already null.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

/**
 * ViewBinding for PostFeedImageAdapter.MyViewHolder.
 * Binds views to the ViewHolder using ButterKnife.
 */
public class PostFeedImageAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private PostFeedImageAdapter.MyViewHolder target;

  @UiThread
  public PostFeedImageAdapter$MyViewHolder_ViewBinding(PostFeedImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another class,
    // so a mismatched layout surfaces at bind time.
    target.postImages = Utils.findRequiredViewAsType(source, R.id.post_images, "field 'postImages'", ImageView.class);
    target.closeImages = Utils.findRequiredViewAsType(source, R.id.close_images, "field 'closeImages'", ImageView.class);
    target.postfeedContainer = Utils.findRequiredViewAsType(source, R.id.post_feed_container, "field 'postfeedContainer'", ConstraintLayout.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PostFeedImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postImages = null;
    target.closeImages = null;
    target.postfeedContainer = null;
    target.tvDocName = null;
  }
}
