/*
 * Fills the six view fields of a MyViewHolder from the item view by id, including its message and
 * unfollow buttons, and nulls them on unbind. It follows the same once-only bind and unbind rule
 * as the followers binding, with two extra buttons looked up from the same layout.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class MySyncAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A second unbind finds null and throws.
   */
  private MySyncAdapter.MyViewHolder target;

  @UiThread
  public MySyncAdapter$MyViewHolder_ViewBinding(MySyncAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mySyncImageView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_image, "field 'mySyncImageView'", ImageView.class);
    target.mySyncNameTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_name, "field 'mySyncNameTextView'", TextView.class);
    target.mySyncProfessionTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_last_message, "field 'mySyncProfessionTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_container, "field 'parentLayout'", ConstraintLayout.class);
    // Both button ids must exist in any layout bound here, because each lookup is required.
    // item_sync_list is the layout inflated for this holder.
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.message_button, "field 'messageButton'", Button.class);
    target.unFollowButton = Utils.findRequiredViewAsType(source, R.id.un_follow_button, "field 'unFollowButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySyncAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySyncImageView = null;
    target.mySyncNameTextView = null;
    target.mySyncProfessionTextView = null;
    target.parentLayout = null;
    target.messageButton = null;
    target.unFollowButton = null;
  }
}
