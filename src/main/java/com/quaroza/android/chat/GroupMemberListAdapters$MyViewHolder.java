/*
 * View holder subclass whose protected constructor gives its superclass a null item view.
 */
package com.quaroza.android.chat;

import androidx.recyclerview.widget.RecyclerView;

public class GroupMemberListAdapters$MyViewHolder extends RecyclerView.ViewHolder {
  protected GroupMemberListAdapters$MyViewHolder() {
    
    super(null);
  }
}
