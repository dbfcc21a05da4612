/*
 * Binds the eight views of one education row onto a ProfileEducationAdapter.MyViewHolder and
 * clears them on unbind. Every lookup is by id under the row's root view and throws if the view is
 * missing or of another type, so the row layout must contain all eight ids.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class ProfileEducationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileEducationAdapter.MyViewHolder target;

  @UiThread
  public ProfileEducationAdapter$MyViewHolder_ViewBinding(ProfileEducationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.indication_imageview, "field 'imageView'", ImageView.class);
    target.institute = Utils.findRequiredViewAsType(source, R.id.institute, "field 'institute'", TextView.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'toDate'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // description and descriptionTv are two separate views, and the adapter hides or shows them
    // together.
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    // imgEditEduDetail is bound here even though the adapter hides it on every bind.
    target.imgEditEduDetail = Utils.findRequiredViewAsType(source, R.id.img_edit_edu_detail, "field 'imgEditEduDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEducationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the check above instead of touching
    // the holder again.
    this.target = null;

    target.imageView = null;
    target.institute = null;
    target.degree = null;
    target.fromDate = null;
    target.toDate = null;
    target.description = null;
    target.descriptionTv = null;
    target.imgEditEduDetail = null;
  }
}
