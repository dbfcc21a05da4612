/*
 * Binds the five views of a RequestedListViewHolder from its item view by id, among them the
 * withdraw button, and nulls them on unbind. Fields are looked up in a fixed order, and a missing
 * view stops the bind with an exception at the first absent id.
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

public class MySyncAdapter$RequestedListViewHolder_ViewBinding implements Unbinder {
  private MySyncAdapter.RequestedListViewHolder target;

  @UiThread
  public MySyncAdapter$RequestedListViewHolder_ViewBinding(
      MySyncAdapter.RequestedListViewHolder target, View source) {
    // Kept so that unbind can reach the same holder. The lines below write straight into its
    // package-visible fields.
    this.target = target;

    target.mySyncImageView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_image, "field 'mySyncImageView'", ImageView.class);
    target.mySyncNameTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_name, "field 'mySyncNameTextView'", TextView.class);
    target.mySyncProfessionTextView = Utils.findRequiredViewAsType(source, R.id.friend_chat_list_last_message, "field 'mySyncProfessionTextView'", TextView.class);
    target.withdrawButton = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'withdrawButton'", Button.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_container, "field 'parentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySyncAdapter.RequestedListViewHolder target = this.target;
    // The reference is cleared before the fields, so a repeated unbind throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySyncImageView = null;
    target.mySyncNameTextView = null;
    target.mySyncProfessionTextView = null;
    target.withdrawButton = null;
    target.parentLayout = null;
  }
}
