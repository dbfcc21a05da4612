/*
 * Binds the four views of one certification row onto a ProfileCertificationAdapter.MyViewHolder
 * and clears them again on unbind. Each view is found by id under the row's root view and must
 * exist with the named type, or the lookup throws.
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

public class ProfileCertificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileCertificationAdapter.MyViewHolder target;

  @UiThread
  public ProfileCertificationAdapter$MyViewHolder_ViewBinding(ProfileCertificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.imgEditDetail = Utils.findRequiredViewAsType(source, R.id.img_edit_detail, "field 'imgEditDetail'", ImageView.class);
    // The view with id profile_image becomes certificationImage, whose background the adapter sets
    // on every bind.
    target.certificationImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'certificationImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCertificationAdapter.MyViewHolder target = this.target;
    // Once unbind has run, target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.imgEditDetail = null;
    target.certificationImage = null;
  }
}
