/*
 * Connects the view holder for case posts with media to the child views of its item layout, and
 * later lets those links go. The constructor finds each child of the inflated item view by
 * resource id, checks it against the expected widget type and writes it straight into a field of
 * the holder, so every field is ready once the constructor returns. unbind undoes this by clearing
 * the stored holder reference and every field the constructor filled. The holder instance is the
 * only state the constructor and unbind share, and unbind may run only once per binding object.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomeFeedAdapter$ItemCasesPostWithMedia_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; the constructor sets it and unbind sets it back to
   * null, and null is how a second unbind is detected.
   */
  private HomeFeedAdapter.ItemCasesPostWithMedia target;

  /**
   * Must run on the UI thread; source should be the item's root view so that every id looked up
   * below sits somewhere beneath it.
   */
  @UiThread
  public HomeFeedAdapter$ItemCasesPostWithMedia_ViewBinding(
      HomeFeedAdapter.ItemCasesPostWithMedia target, View source) {
    // Stored before any lookup, so if a later lookup throws, this reference and any fields already
    // assigned stay set.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another type, and the quoted text names the field in that message; for example,
    // a layout without tv_item_home_user_name fails here and names 'postMediaUserName'.
    target.postMediaUserName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'postMediaUserName'", TextView.class);
    target.postMediaTiming = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'postMediaTiming'", TextView.class);
    target.postMediaTextContent = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_content, "field 'postMediaTextContent'", TextView.class);
    target.postMediaLikedPeople = Utils.findRequiredViewAsType(source, R.id.tv_liked_people, "field 'postMediaLikedPeople'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCount'", TextView.class);
    target.bookMarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookMarkButton'", ImageView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", ImageView.class);
    // The view under share_button is stored in shareLayout and must be an ImageView, or the lookup
    // throws.
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareLayout'", ImageView.class);
    target.feedTypeTv = Utils.findRequiredViewAsType(source, R.id.feed_type_tv, "field 'feedTypeTv'", TextView.class);
    target.imgShowMore = Utils.findRequiredViewAsType(source, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.case_title, "field 'caseTitle'", TextView.class);
    target.caseSpeciality = Utils.findRequiredViewAsType(source, R.id.case_speciality, "field 'caseSpeciality'", TextView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    // The view with id linearLayout must be a LinearLayout; it is kept in caseClick.
    target.caseClick = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'caseClick'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.imageCollectionView = Utils.findRequiredViewAsType(source, R.id.imageCollectionView, "field 'imageCollectionView'", ImageCollectionView.class);
    target.viewImages = Utils.findRequiredViewAsType(source, R.id.viewImages, "field 'viewImages'", ImageView.class);
    // All four profile picture shapes are required lookups, so the layout must contain each of
    // these ids, whichever of them ends up visible.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides this must call super so these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemCasesPostWithMedia target = this.target;
    // A second call finds null here and throws, so each binding can be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding stops referring to the holder even while the
    // clearing below is in progress.
    this.target = null;

    // Each view field is nulled so the holder keeps no references to the item's views after
    // unbinding.
    target.postMediaUserName = null;
    target.postMediaTiming = null;
    target.postMediaTextContent = null;
    target.postMediaLikedPeople = null;
    target.likeButton = null;
    target.commentCount = null;
    target.bookMarkButton = null;
    target.commentButton = null;
    target.shareLayout = null;
    target.feedTypeTv = null;
    target.imgShowMore = null;
    target.caseTitle = null;
    target.caseSpeciality = null;
    target.designation = null;
    target.caseClick = null;
    target.container = null;
    target.imageCollectionView = null;
    target.viewImages = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
  }
}
