/*
 * Looks up the seven views of one member row by resource id and stores them in the row holder's
 * fields, then clears those fields again on unbind. The constructor runs on the UI thread with the
 * inflated row as the source, and unbind is meant to be called once per binding.
 */
package com.quaroza.android.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class GroupMembers$GroupMemberListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GroupMembers.GroupMemberListAdapter.MyViewHolder target;

  @UiThread
  public GroupMembers$GroupMemberListAdapter$MyViewHolder_ViewBinding(
      GroupMembers.GroupMemberListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has a
    // different type, and the quoted field name goes into that error message.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivProfilePic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembers.GroupMemberListAdapter.MyViewHolder target = this.target;
    // A second unbind fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the holder reference is dropped even if a
    // later step throws.
    this.target = null;

    target.ivDelete = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvAdmin = null;
    target.progressBar = null;
    target.deleteLayout = null;
  }
}
