/*
 * Binds the views of a media post row to the fields of an ItemPostWithMedia holder and later
 * releases them. The constructor resolves twenty-one required ids under the row's root view and
 * writes each result into the holder. unbind forgets the holder and sets the same twenty-one
 * fields to null. The binding must be constructed once and unbound at most once, in that order.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.quaroza.android.SliderClasses.SliderLayout;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.like.LikeButton;

public class HomeFeedAdapter$ItemPostWithMedia_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private HomeFeedAdapter.ItemPostWithMedia target;

  /**
   * Runs on the main thread. A missing id, or a view of the wrong class, makes the lookup throw
   * IllegalStateException with the quoted field description, so every id below must be in the
   * inflated layout.
   */
  @UiThread
  public HomeFeedAdapter$ItemPostWithMedia_ViewBinding(HomeFeedAdapter.ItemPostWithMedia target,
      View source) {
    this.target = target;

    target.postMediaUserName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'postMediaUserName'", TextView.class);
    target.postMediaTiming = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'postMediaTiming'", TextView.class);
    target.postMediaTextContent = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_content, "field 'postMediaTextContent'", TextView.class);
    target.postMediaLikedPeople = Utils.findRequiredViewAsType(source, R.id.tv_liked_people, "field 'postMediaLikedPeople'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    target.bookMarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookMarkButton'", ImageView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", ImageView.class);
    target.feedTypeTv = Utils.findRequiredViewAsType(source, R.id.feed_type_tv, "field 'feedTypeTv'", TextView.class);
    // parentLayout here is a CardView taken from parent_home_feed. The ConstraintLayout under
    // R.id.container goes to the separate container field, so the holder keeps two different
    // root-area views.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_home_feed, "field 'parentLayout'", CardView.class);
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.case_title, "field 'caseTitle'", TextView.class);
    target.caseSpeciality = Utils.findRequiredViewAsType(source, R.id.case_speciality, "field 'caseSpeciality'", TextView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    // postSlider expects the app's own SliderLayout. A layout that places another view class under
    // poster_slider fails the type check at bind time.
    target.postSlider = Utils.findRequiredViewAsType(source, R.id.poster_slider, "field 'postSlider'", SliderLayout.class);
    target.shareTextButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareTextButton'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemPostWithMedia target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in constructor order. Any field added to the constructor must also be
    // added here, or its view stays reachable through the holder.
    target.postMediaUserName = null;
    target.postMediaTiming = null;
    target.postMediaTextContent = null;
    target.postMediaLikedPeople = null;
    target.likeButton = null;
    target.commentCount = null;
    target.bookMarkButton = null;
    target.commentButton = null;
    target.feedTypeTv = null;
    target.parentLayout = null;
    target.imgShowMore = null;
    target.caseTitle = null;
    target.caseSpeciality = null;
    target.designation = null;
    target.postSlider = null;
    target.shareTextButton = null;
    target.container = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
  }
}
