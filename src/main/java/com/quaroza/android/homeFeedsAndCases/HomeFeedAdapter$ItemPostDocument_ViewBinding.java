/*
 * Connects the view holder for posts carrying a document to the child views of its item layout and
 * later clears them. The constructor finds each required child of the row by id, checks its widget
 * type and writes it into the holder's fields, including the document's icon, its name and the box
 * around them. unbind drops the holder reference and nulls every field it set, and a second call
 * fails fast. The holder instance is the state shared between construction and unbinding.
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

public class HomeFeedAdapter$ItemPostDocument_ViewBinding implements Unbinder {
  /**
   * Holder written by the constructor and cleared by unbind; null means the binding has already
   * been released.
   */
  private HomeFeedAdapter.ItemPostDocument target;

  /**
   * UI-thread only; source is the inflated row and must contain every id looked up below.
   */
  @UiThread
  public HomeFeedAdapter$ItemPostDocument_ViewBinding(HomeFeedAdapter.ItemPostDocument target,
      View source) {
    // Kept before the lookups, so a failure part way through leaves this reference and the fields
    // already bound set.
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has the wrong class; for example, a row without iv_document fails and reports
    // 'ivDocument'.
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'userName'", TextView.class);
    target.postTiming = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'postTiming'", TextView.class);
    target.ivDocument = Utils.findRequiredViewAsType(source, R.id.iv_document, "field 'ivDocument'", ImageView.class);
    target.tvDocumentName = Utils.findRequiredViewAsType(source, R.id.tv_document_name, "field 'tvDocumentName'", TextView.class);
    target.likedPeople = Utils.findRequiredViewAsType(source, R.id.tv_liked_people, "field 'likedPeople'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_content, "field 'postContent'", TextView.class);
    // The four profile picture shapes are all required lookups, so the layout needs each id even
    // if it shows only some of them.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    target.bookMarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookMarkButton'", ImageView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", ImageView.class);
    target.feedTypeTv = Utils.findRequiredViewAsType(source, R.id.feed_type_tv, "field 'feedTypeTv'", TextView.class);
    // share_button must be an ImageView; it is stored as shareTextButton.
    target.shareTextButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareTextButton'", ImageView.class);
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    // document_container and container both resolve to ConstraintLayouts: the first is the box
    // holding the document, the second is the row's root.
    target.documentContainer = Utils.findRequiredViewAsType(source, R.id.document_container, "field 'documentContainer'", ConstraintLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentView'", ConstraintLayout.class);
  }

  /**
   * CallSuper makes an override call this method so every view reference is still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemPostDocument target = this.target;
    // A second call sees null and throws, so each binding can be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first leaves this binding empty before the fields are touched.
    this.target = null;

    // Every field the constructor assigned is set to null here, so the holder no longer points at
    // the row's views.
    target.userName = null;
    target.postTiming = null;
    target.ivDocument = null;
    target.tvDocumentName = null;
    target.likedPeople = null;
    target.postContent = null;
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
    target.documentContainer = null;
    target.parentView = null;
  }
}
