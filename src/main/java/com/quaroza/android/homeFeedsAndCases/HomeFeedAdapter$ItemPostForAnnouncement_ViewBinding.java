/*
 * Connects the view holder for announcement posts to the views of its item layout and releases
 * them again. The constructor finds each required child by id, checks its type and stores it in
 * the holder, including the delete and edit layouts. unbind clears the holder reference and every
 * field it filled, and it throws if called again.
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

public class HomeFeedAdapter$ItemPostForAnnouncement_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; null after unbind.
   */
  private HomeFeedAdapter.ItemPostForAnnouncement target;

  /**
   * UI-thread only; every id below must exist under source with the stated type.
   */
  @UiThread
  public HomeFeedAdapter$ItemPostForAnnouncement_ViewBinding(
      HomeFeedAdapter.ItemPostForAnnouncement target, View source) {
    // Stored before the lookups, so one failing lookup leaves earlier fields and this reference
    // set.
    this.target = target;

    // The field names here match their ids; each lookup throws IllegalStateException with the
    // quoted name when the id is missing or its class differs.
    target.tv_item_home_user_name = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_name, "field 'tv_item_home_user_name'", TextView.class);
    target.tv_item_home_user_post_content = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_content, "field 'tv_item_home_user_post_content'", TextView.class);
    target.bookmark_button = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmark_button'", ImageView.class);
    target.tv_item_home_user_post_time = Utils.findRequiredViewAsType(source, R.id.tv_item_home_user_post_time, "field 'tv_item_home_user_post_time'", TextView.class);
    // delete_layout and edit_layout must both be ConstraintLayouts in this row.
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", ConstraintLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", ConstraintLayout.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'designation'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentLayout'", ConstraintLayout.class);
    // All four profile picture shapes are required, so the layout must define every one of these
    // ids.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
  }

  /**
   * An override must call super, per CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFeedAdapter.ItemPostForAnnouncement target = this.target;
    // A repeated unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled so the holder stops referencing the row's views.
    target.tv_item_home_user_name = null;
    target.tv_item_home_user_post_content = null;
    target.bookmark_button = null;
    target.tv_item_home_user_post_time = null;
    target.deleteLayout = null;
    target.editLayout = null;
    target.designation = null;
    target.parentLayout = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
  }
}
