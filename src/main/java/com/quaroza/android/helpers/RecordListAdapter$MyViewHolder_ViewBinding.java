/*
 * Fills the view holder's name text and image fields from its row view, and sets them back to null
 * on unbind. The row layout must contain image_name as a TextView and item_image as an ImageView,
 * or binding throws. unbind nulls target first, so calling it twice throws IllegalStateException.
 */
package com.quaroza.android.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class RecordListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.MyViewHolder target;

  @UiThread
  public RecordListAdapter$MyViewHolder_ViewBinding(RecordListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imageName = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'imageName'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageName = null;
    target.itemImage = null;
  }
}
