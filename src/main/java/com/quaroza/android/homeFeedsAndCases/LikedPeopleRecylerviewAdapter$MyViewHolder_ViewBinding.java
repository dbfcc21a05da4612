/*
 * Connects the four view fields of a MyViewHolder to views found by id in a row. Each lookup must
 * find a view of the stated type, and its field name is used for the error message if it does not.
 * unbind sets all four fields to null and may run only once per binding.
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

public class LikedPeopleRecylerviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LikedPeopleRecylerviewAdapter.MyViewHolder target;

  @UiThread
  public LikedPeopleRecylerviewAdapter$MyViewHolder_ViewBinding(
      LikedPeopleRecylerviewAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.friendChatListImage = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_image, "field 'friendChatListImage'", ImageView.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_name, "field 'friendName'", TextView.class);
    target.friendPosition = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_last_message, "field 'friendPosition'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_container, "field 'parentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikedPeopleRecylerviewAdapter.MyViewHolder target = this.target;
    // Clearing target on the first call makes any later call fail with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendChatListImage = null;
    target.friendName = null;
    target.friendPosition = null;
    target.parentLayout = null;
  }
}
