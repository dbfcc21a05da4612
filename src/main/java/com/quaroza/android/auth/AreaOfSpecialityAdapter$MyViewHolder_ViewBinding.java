/*
 * Binds the single checkbox of an AreaOfSpecialityAdapter row into MyViewHolder's field and clears
 * it again on unbind, which may run only once.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class AreaOfSpecialityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AreaOfSpecialityAdapter.MyViewHolder target;

  @UiThread
  public AreaOfSpecialityAdapter$MyViewHolder_ViewBinding(AreaOfSpecialityAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if the row layout lacks this id or the view is not a
    // CheckBox.
    target.areaOfSpecialityCheckBox = Utils.findRequiredViewAsType(source, R.id.area_of_speciality_check_box, "field 'areaOfSpecialityCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaOfSpecialityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaOfSpecialityCheckBox = null;
  }
}
