/*
 * Binds the three views of a RequestedAdapter.MyViewHolder row from the row's view by ID, and
 * unbind clears them again. The constructor fills the holder's fields, so it has to run before
 * onBindViewHolder reads them. unbind can run only once per binding.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class RequestedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RequestedAdapter.MyViewHolder target;

  @UiThread
  public RequestedAdapter$MyViewHolder_ViewBinding(RequestedAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent from the inflated row or names a view of
    // another type, so the row layout must hold all three IDs.
    target.mySyncImageView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_image, "field 'mySyncImageView'", ImageView.class);
    target.mySyncNameTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_name, "field 'mySyncNameTextView'", TextView.class);
    target.mySyncProfessionTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_last_message, "field 'mySyncProfessionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestedAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySyncImageView = null;
    target.mySyncNameTextView = null;
    target.mySyncProfessionTextView = null;
  }
}
