/*
 * Wires the row views of a pending-request list item into its holder and later releases them, the
 * pair of steps ButterKnife runs when ButterKnife.bind is called from the holder's constructor.
 * The constructor fills the holder's six annotated fields from the inflated row, and unbind clears
 * the same six, so both lists must stay in step with the holder's @BindView fields.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PendingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PendingAdapter.MyViewHolder target;

  @UiThread
  public PendingAdapter$MyViewHolder_ViewBinding(PendingAdapter.MyViewHolder target, View source) {
    // Kept so unbind can reach the holder; a null here marks the binding as already cleared.
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from the row
    // layout or the view is not of the given class, so a layout mismatch shows up when the row is
    // inflated rather than at first use.
    target.pendingItemImageView = Utils.findRequiredViewAsType(source, R.id.pending_item_image_view, "field 'pendingItemImageView'", CircleImageView.class);
    target.pendingItemName = Utils.findRequiredViewAsType(source, R.id.pending_item_name, "field 'pendingItemName'", TextView.class);
    target.pendingItemProfession = Utils.findRequiredViewAsType(source, R.id.pending_item_profession, "field 'pendingItemProfession'", TextView.class);
    target.acceptRequest = Utils.findRequiredViewAsType(source, R.id.accept_image_view, "field 'acceptRequest'", ImageView.class);
    target.rejectRequestImageView = Utils.findRequiredViewAsType(source, R.id.reject_image_view, "field 'rejectRequestImageView'", ImageView.class);
    target.pendingParentLayout = Utils.findRequiredViewAsType(source, R.id.pending_parent_layout, "field 'pendingParentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingAdapter.MyViewHolder target = this.target;
    // A second unbind is rejected, because the first one nulled target before clearing the
    // holder's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pendingItemImageView = null;
    target.pendingItemName = null;
    target.pendingItemProfession = null;
    target.acceptRequest = null;
    target.rejectRequestImageView = null;
    target.pendingParentLayout = null;
  }
}
