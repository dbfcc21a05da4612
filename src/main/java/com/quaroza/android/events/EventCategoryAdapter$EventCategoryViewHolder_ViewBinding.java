/*
 * A Butter Knife binding that fills the holder's checkbox field from the row view and clears it
 * again on unbind.
 */
package com.quaroza.android.events;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class EventCategoryAdapter$EventCategoryViewHolder_ViewBinding implements Unbinder {
  private EventCategoryAdapter.EventCategoryViewHolder target;

  @UiThread
  public EventCategoryAdapter$EventCategoryViewHolder_ViewBinding(EventCategoryAdapter.EventCategoryViewHolder target,
      View source) {
    this.target = target;

    // This throws if the row has no view with this id or that view is not a CheckBox. The string
    // names the field in that message.
    target.categoryCheckBox = Utils.findRequiredViewAsType(source, R.id.area_of_speciality_check_box, "field 'categoryCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCategoryAdapter.EventCategoryViewHolder target = this.target;
    // A second unbind fails here, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryCheckBox = null;
  }
}
