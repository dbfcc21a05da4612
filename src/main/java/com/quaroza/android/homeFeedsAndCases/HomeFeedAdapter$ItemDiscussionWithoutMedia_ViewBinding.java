/*
 * Connects the view holder for text-only discussion posts to the widgets inside its item layout
 * and releases them later. The constructor finds each child of the row view by id, checks its
 * widget type and stores it in the matching field of the holder. unbind clears the holder
 * reference and then every field assigned here, and it refuses a second call. The holder is the
 * one piece of state both methods touch.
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
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.like.LikeButton;

public class HomeFeedAdapter$ItemDiscussionWithoutMedia_ViewBinding implements Unbinder {
  /**
   * Holder updated by this binding; null after unbind, which marks the binding as spent.
   */
  private HomeFeedAdapter.ItemDiscussionWithoutMedia target;

  /**
   * Runs on the UI thread; source must be the inflated row so each required id can be found under
   * it.
   */
  @UiThread
  public HomeFeedAdapter$ItemDiscussionWithoutMedia_ViewBinding(
      HomeFeedAdapter.ItemDiscussionWithoutMedia target, View source) {
    // Set before any lookup, so if one fails, earlier fields stay assigned and this reference is
    // kept.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has a
    // different class; the quoted name appears in the error, so a missing tv_item_home_user_name
    // is reported as 'userName'.
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'userName'", TextView.class);
    target.postTiming = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'postTiming'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_content, "field 'postContent'", TextView.class);
    target.likedPeople = Utils.findRequiredViewAsType(source, R.id.tv_liked_people, "field 'likedPeople'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    target.bookMarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookMarkButton'", ImageView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", ImageView.class);
    target.feedTypeTv = Utils.findRequiredViewAsType(source, R.id.feed_type_tv, "field 'feedTypeTv'", TextView.class);
    // The view under share_button must be an ImageView; it is stored as shareTextButton.
    target.shareTextButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareTextButton'", ImageView.class);
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    // more_docs_tv is a required TextView, so this row layout must include it.
    target.moreDocsTv = Utils.findRequiredViewAsType(source, R.id.more_docs_tv, "field 'moreDocsTv'", TextView.class);
    // The container id is stored in parentView and must be a ConstraintLayout.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentView'", ConstraintLayout.class);
    // Every profile picture shape is required here, so the row must define all four ids.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
  }

  /**
   * Overrides must call super, per CallSuper, or these references stay alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemDiscussionWithoutMedia target = this.target;
    // Calling unbind a second time reaches this check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so the binding holds nothing once this line runs.
    this.target = null;

    // Each field bound in the constructor is nulled here, so the holder keeps no link to the row's
    // views.
    target.userName = null;
    target.postTiming = null;
    target.postContent = null;
    target.likedPeople = null;
    target.likeButton = null;
    target.commentCount = null;
    target.bookMarkButton = null;
    target.commentButton = null;
    target.feedTypeTv = null;
    target.shareTextButton = null;
    target.imgShowMore = null;
    target.designation = null;
    target.moreDocsTv = null;
    target.parentView = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
  }
}
