/*
 * Declares a RecyclerView view holder whose only constructor passes null as its item view.
 */
package com.quaroza.android.units;

import androidx.recyclerview.widget.RecyclerView;

public class FilterOtherDepartmentAdapter$MyViewHolder extends RecyclerView.ViewHolder {

  protected FilterOtherDepartmentAdapter$MyViewHolder() {
    super(null);
  }
}
