/*
 * Looks up each view of a link-preview feed row by its resource id inside the row's root view and
 * stores it in the matching field of an ItemPostLinkPreview holder, then later clears those
 * fields. The constructor fills every field at once and keeps the holder in target. unbind drops
 * that reference before it nulls the fields. The two calls must therefore come in that order, and
 * unbind can succeed only once per binding.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.like.LikeButton;

public class HomeFeedAdapter$ItemPostLinkPreview_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written. It is non-null from construction until unbind, and that null
   * check is how a second unbind is detected.
   */
  private HomeFeedAdapter.ItemPostLinkPreview target;

  /**
   * Must run on the main thread, since it reads the view tree. Each lookup searches source by id
   * and casts the view to the given class. If an id is absent or its view has another type, the
   * lookup throws IllegalStateException naming the quoted field, so the layout inflated for this
   * row has to contain all twenty-three ids.
   */
  @UiThread
  public HomeFeedAdapter$ItemPostLinkPreview_ViewBinding(HomeFeedAdapter.ItemPostLinkPreview target,
      View source) {
    this.target = target;

    target.postMediaUserName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'postMediaUserName'", TextView.class);
    target.postMediaTiming = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'postMediaTiming'", TextView.class);
    target.postMediaLikedPeople = Utils.findRequiredViewAsType(source, R.id.tv_liked_people, "field 'postMediaLikedPeople'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    target.bookMarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookMarkButton'", ImageView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", ImageView.class);
    target.feedTypeTv = Utils.findRequiredViewAsType(source, R.id.feed_type_tv, "field 'feedTypeTv'", TextView.class);
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    target.shareTextButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareTextButton'", ImageView.class);
    // The preview views from here down to previewProgressBar are looked up just like the header
    // and action views. None is optional, so a layout variant without an image still needs both
    // link_image and no_image_tv.
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'imageCard'", CardView.class);
    target.previewTitle = Utils.findRequiredViewAsType(source, R.id.preview_title, "field 'previewTitle'", TextView.class);
    target.previewDescription = Utils.findRequiredViewAsType(source, R.id.preview_description, "field 'previewDescription'", TextView.class);
    target.linkImage = Utils.findRequiredViewAsType(source, R.id.link_image, "field 'linkImage'", ImageView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'postContent'", TextView.class);
    target.noImageTv = Utils.findRequiredViewAsType(source, R.id.no_image_tv, "field 'noImageTv'", TextView.class);
    target.previewProgressBar = Utils.findRequiredViewAsType(source, R.id.link_preview_progress_bar, "field 'previewProgressBar'", ProgressBar.class);
    // R.id.container is bound as parentView here. The other row holders bind the same id under
    // different field names, so a rename has to be made in each binding separately.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentView'", ConstraintLayout.class);
    // All four shaped profile-picture views are required, so the layout must carry every one of
    // them.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemPostLinkPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the holder. From here on, the
    // guard above rejects any further call.
    this.target = null;

    // Nulling each field lets the holder release its views. This list must mirror the
    // constructor's, or any view left out stays referenced by the holder.
    target.postMediaUserName = null;
    target.postMediaTiming = null;
    target.postMediaLikedPeople = null;
    target.likeButton = null;
    target.commentCount = null;
    target.bookMarkButton = null;
    target.commentButton = null;
    target.feedTypeTv = null;
    target.imgShowMore = null;
    target.designation = null;
    target.shareTextButton = null;
    target.imageCard = null;
    target.previewTitle = null;
    target.previewDescription = null;
    target.linkImage = null;
    target.postContent = null;
    target.noImageTv = null;
    target.previewProgressBar = null;
    target.parentView = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
  }
}
