/*
 * Binds a text-only post row: seventeen required views are found under the row's root, cast to
 * their widget classes and assigned to an ItemPostWithoutMedia holder, which the binding then
 * keeps in target. unbind releases the holder and nulls those seventeen fields, and a second
 * unbind throws. The field names here (userName, postTiming, postContent, likedPeople) differ from
 * the media rows even though they read the same ids.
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

public class HomeFeedAdapter$ItemPostWithoutMedia_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; null after unbind.
   */
  private HomeFeedAdapter.ItemPostWithoutMedia target;

  /**
   * Main-thread constructor. Each lookup throws IllegalStateException naming the quoted field if
   * the id is absent or holds a view of another class.
   */
  @UiThread
  public HomeFeedAdapter$ItemPostWithoutMedia_ViewBinding(HomeFeedAdapter.ItemPostWithoutMedia target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'userName'", TextView.class);
    target.postTiming = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'postTiming'", TextView.class);
    // postContent reads tv_item_home_user_post_content here, whereas the link-preview holder's
    // postContent comes from post_content instead.
    target.postContent = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_content, "field 'postContent'", TextView.class);
    target.likedPeople = Utils.findRequiredViewAsType(source, R.id.tv_liked_people, "field 'likedPeople'", TextView.class);
    // All four shaped avatar views are required in this layout too.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    target.bookMarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookMarkButton'", ImageView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", ImageView.class);
    target.feedTypeTv = Utils.findRequiredViewAsType(source, R.id.feed_type_tv, "field 'feedTypeTv'", TextView.class);
    target.shareTextButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareTextButton'", ImageView.class);
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    // The row root under R.id.container is stored as parentView, the same name the link-preview
    // holder uses.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemPostWithoutMedia target = this.target;
    // Rejects a repeated unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one, so the holder drops every bound view.
    target.userName = null;
    target.postTiming = null;
    target.postContent = null;
    target.likedPeople = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
    target.likeButton = null;
    target.commentCount = null;
    target.bookMarkButton = null;
    target.commentButton = null;
    target.feedTypeTv = null;
    target.shareTextButton = null;
    target.imgShowMore = null;
    target.designation = null;
    target.parentView = null;
  }
}
