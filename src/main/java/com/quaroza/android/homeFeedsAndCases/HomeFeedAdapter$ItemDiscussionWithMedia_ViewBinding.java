/*
 * Connects the view holder for discussion posts with media to the views inside its item layout and
 * lets them go again. The constructor finds each required child of the item view by id, checks
 * that it is the widget type the field expects and assigns it directly to the holder. unbind drops
 * the stored holder and nulls each of those fields. Its null check makes a repeated call throw
 * rather than pass silently.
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

import pereira.agnaldo.previewimgcol.ImageCollectionView;

public class HomeFeedAdapter$ItemDiscussionWithMedia_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; it is non-null between construction and unbind, and null
   * afterwards.
   */
  private HomeFeedAdapter.ItemDiscussionWithMedia target;

  /**
   * UI-thread only; every id below must resolve under source, the inflated row view.
   */
  @UiThread
  public HomeFeedAdapter$ItemDiscussionWithMedia_ViewBinding(
      HomeFeedAdapter.ItemDiscussionWithMedia target, View source) {
    // Assigned first, so a lookup that throws part way through leaves this reference and the
    // fields bound up to that point in place.
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view's class does not
    // match; the quoted field name goes into that message, so a row without tv_liked_people would
    // report 'postMediaLikedPeople'.
    target.postMediaUserName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'postMediaUserName'", TextView.class);
    target.postMediaTiming = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'postMediaTiming'", TextView.class);
    target.postMediaTextContent = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_content, "field 'postMediaTextContent'", TextView.class);
    target.postMediaLikedPeople = Utils.findRequiredViewAsType(source, R.id.tv_liked_people, "field 'postMediaLikedPeople'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    target.bookMarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookMarkButton'", ImageView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", ImageView.class);
    // share_button has to resolve to an ImageView, and it is stored as shareButton.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", ImageView.class);
    target.feedTypeTv = Utils.findRequiredViewAsType(source, R.id.feed_type_tv, "field 'feedTypeTv'", TextView.class);
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.case_title, "field 'caseTitle'", TextView.class);
    target.caseSpeciality = Utils.findRequiredViewAsType(source, R.id.case_speciality, "field 'caseSpeciality'", TextView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    // The row's container id is bound as a ConstraintLayout, so changing that root's type in the
    // layout breaks this lookup.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // The id imageCollectionView must hold an ImageCollectionView, the widget that shows this
    // post's media.
    target.imageCollectionView = Utils.findRequiredViewAsType(source, R.id.imageCollectionView, "field 'imageCollectionView'", ImageCollectionView.class);
    // All four profile picture shapes are looked up as required views, so the layout must define
    // every one of these ids.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
  }

  /**
   * CallSuper requires any override to call this method so the fields below are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemDiscussionWithMedia target = this.target;
    // A repeated unbind sees null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before clearing fields, so it keeps nothing after
    // this point.
    this.target = null;

    // Fields are nulled in the same order they were bound, so each view the constructor set is
    // released.
    target.postMediaUserName = null;
    target.postMediaTiming = null;
    target.postMediaTextContent = null;
    target.postMediaLikedPeople = null;
    target.likeButton = null;
    target.commentCount = null;
    target.bookMarkButton = null;
    target.commentButton = null;
    target.shareButton = null;
    target.feedTypeTv = null;
    target.imgShowMore = null;
    target.caseTitle = null;
    target.caseSpeciality = null;
    target.designation = null;
    target.container = null;
    target.imageCollectionView = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
  }
}
