/*
 * Attaches the row views of a GroupListAdapter.MyViewHolder: the constructor looks up each view by
 * id inside the row view and stores it in the holder's fields, and unbind later sets those fields
 * back to null.
 */
package com.quaroza.android.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class GroupListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null on the first unbind, and that null is how a second
   * unbind is detected.
   */
  private GroupListAdapter.MyViewHolder target;

  @UiThread
  public GroupListAdapter$MyViewHolder_ViewBinding(GroupListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails at once with an exception whose message names
    // the field in the quoted description.
    target.friendChatListImage = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_image, "field 'friendChatListImage'", ImageView.class);
    target.friendChatListName = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_name, "field 'friendChatListName'", TextView.class);
    target.friendChatListLastMessage = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_last_message, "field 'friendChatListLastMessage'", TextView.class);
    target.messageCountTv = Utils.findRequiredViewAsType(source, R.id.message_count_tv, "field 'messageCountTv'", TextView.class);
    target.chatListContainer = Utils.findRequiredViewAsType(source, R.id.chat_list_container, "field 'chatListContainer'", ConstraintLayout.class);
    target.messageTiming = Utils.findRequiredViewAsType(source, R.id.message_timing, "field 'messageTiming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAdapter.MyViewHolder target = this.target;
    // Unbinding is allowed only once: the first call clears target, so any later call lands here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendChatListImage = null;
    target.friendChatListName = null;
    target.friendChatListLastMessage = null;
    target.messageCountTv = null;
    target.chatListContainer = null;
    target.messageTiming = null;
  }
}
