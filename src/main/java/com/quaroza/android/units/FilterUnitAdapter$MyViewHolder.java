/*
 * Declares a RecyclerView view holder whose only constructor passes null as item view.
 */
package com.quaroza.android.units;

import androidx.recyclerview.widget.RecyclerView;

public class FilterUnitAdapter$MyViewHolder extends RecyclerView.ViewHolder {

  protected FilterUnitAdapter$MyViewHolder() {
    super(null);
  }
}
