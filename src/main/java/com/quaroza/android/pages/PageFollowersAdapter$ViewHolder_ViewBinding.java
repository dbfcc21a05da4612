/*
 * Butter Knife binding for PageFollowersAdapter.ViewHolder. It fills the follower image and name
 * fields from a row view and sets them to null in unbind.
 */
package com.quaroza.android.pages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PageFollowersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PageFollowersAdapter.ViewHolder target;

  /**
   * There is only this two-argument form. ButterKnife.bind(this, itemView) in ViewHolder passes
   * the row view as source.
   */
  @UiThread
  public PageFollowersAdapter$ViewHolder_ViewBinding(PageFollowersAdapter.ViewHolder target,
                                                     View source) {
    this.target = target;

    target.followerImageView = Utils.findRequiredViewAsType(source, R.id.follower_image, "field 'followerImageView'", CircleImageView.class);
    target.followerName = Utils.findRequiredViewAsType(source, R.id.follower_name, "field 'followerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFollowersAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followerImageView = null;
    target.followerName = null;
  }
}
