/*
 * Fills the four view fields of a FollowersListViewHolder from its item view by id, and clears
 * them again on unbind so the holder no longer refers to those views. The constructor must run
 * before any field is read, and unbind may run only once.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class MySyncAdapter$FollowersListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Set to null by unbind, which marks the bindings as cleared.
   */
  private MySyncAdapter.FollowersListViewHolder target;

  @UiThread
  public MySyncAdapter$FollowersListViewHolder_ViewBinding(
      MySyncAdapter.FollowersListViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails the bind with an exception naming the field
    // in the given text.
    target.mySyncImageView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_image, "field 'mySyncImageView'", ImageView.class);
    target.mySyncNameTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_name, "field 'mySyncNameTextView'", TextView.class);
    target.mySyncProfessionTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_last_message, "field 'mySyncProfessionTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_container, "field 'parentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySyncAdapter.FollowersListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySyncImageView = null;
    target.mySyncNameTextView = null;
    target.mySyncProfessionTextView = null;
    target.parentLayout = null;
  }
}
