/*
 * Connects a YouTube-post row's views to the fields of an ItemPostWithYoutubeAndText holder and
 * clears them on demand. The constructor looks up nineteen required ids inside the row's root
 * view, casts each view to the expected widget class, stores it on the holder and keeps the holder
 * in target. unbind reads and clears target first, then nulls the same nineteen fields, so it
 * succeeds only once per binding.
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

public class HomeFeedAdapter$ItemPostWithYoutubeAndText_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private HomeFeedAdapter.ItemPostWithYoutubeAndText target;

  /**
   * Expected to be called on the main thread with the row's inflated root as source. Any id that
   * is missing, or bound to another widget type, throws IllegalStateException here rather than
   * when the field is first used.
   */
  @UiThread
  public HomeFeedAdapter$ItemPostWithYoutubeAndText_ViewBinding(HomeFeedAdapter.ItemPostWithYoutubeAndText target,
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
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    target.shareTextButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareTextButton'", ImageView.class);
    // The thumbnail and play button are plain ImageViews. Nothing here plays video; the holder
    // only receives the two views.
    target.ivYoutubeVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_youtube_video_thumbnail, "field 'ivYoutubeVideoThumbnail'", ImageView.class);
    target.ivPlayButton = Utils.findRequiredViewAsType(source, R.id.iv_play_button, "field 'ivPlayButton'", ImageView.class);
    // Unlike the media row, parentLayout here is the ConstraintLayout under R.id.container, not a
    // CardView. Code shared between holders therefore cannot assume one type for that field name.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentLayout'", ConstraintLayout.class);
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the holder can still be reached after this.target is nulled.
    HomeFeedAdapter.ItemPostWithYoutubeAndText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is reset here, which releases the views the holder kept.
    target.postMediaUserName = null;
    target.postMediaTiming = null;
    target.postMediaTextContent = null;
    target.postMediaLikedPeople = null;
    target.likeButton = null;
    target.commentCount = null;
    target.bookMarkButton = null;
    target.commentButton = null;
    target.feedTypeTv = null;
    target.imgShowMore = null;
    target.designation = null;
    target.shareTextButton = null;
    target.ivYoutubeVideoThumbnail = null;
    target.ivPlayButton = null;
    target.parentLayout = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
  }
}
