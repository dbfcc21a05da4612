/*
 * Copies the avatar, name and checkbox views of a participant row into
 * AddParticipantAdapter.MyViewHolder by view id. unbind() nulls those fields and clears target, so
 * calling it a second time throws.
 */
package com.quaroza.android.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddParticipantToGroup$AddParticipantAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddParticipantToGroup.AddParticipantAdapter.MyViewHolder target;

  @UiThread
  public AddParticipantToGroup$AddParticipantAdapter$MyViewHolder_ViewBinding(AddParticipantToGroup.AddParticipantAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // These ids are the same ones the group-member rows use, because both holders inflate
    // item_add_group_list.
    target.addingGroupListImage = Utils.findRequiredViewAsType(source, R.id.adding_group_list_image, "field 'addingGroupListImage'", CircleImageView.class);
    target.addingGroupListName = Utils.findRequiredViewAsType(source, R.id.adding_group_list_name, "field 'addingGroupListName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.adding_group_list_text_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParticipantToGroup.AddParticipantAdapter.MyViewHolder target = this.target;
    // target is null only after an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addingGroupListImage = null;
    target.addingGroupListName = null;
    target.checkBox = null;
  }
}
