/*
 * Looks up the three views of an institutions list row by id and stores them on a MyViewHolder.
 * The constructor does every lookup at once, and unbind clears the same fields.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class InstitutionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until the first unbind.
   */
  private InstitutionsAdapter.MyViewHolder target;

  @UiThread
  public InstitutionsAdapter$MyViewHolder_ViewBinding(InstitutionsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.instituteName = Utils.findRequiredViewAsType(source, R.id.tv_item_recycler_view_institute, "field 'instituteName'", TextView.class);
    target.hiddenId = Utils.findRequiredViewAsType(source, R.id.hiddenId, "field 'hiddenId'", TextView.class);
    target.institutionContainer = Utils.findRequiredViewAsType(source, R.id.institution_container, "field 'institutionContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionsAdapter.MyViewHolder target = this.target;
    // A second call sees null here and throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instituteName = null;
    target.hiddenId = null;
    target.institutionContainer = null;
  }
}
