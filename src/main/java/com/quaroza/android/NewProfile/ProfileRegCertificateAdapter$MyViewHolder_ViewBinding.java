/*
 * Links the single text view of a certificate row to ProfileRegCertificateAdapter.MyViewHolder and
 * releases it again. ButterKnife.bind in the holder constructor creates this binding, so
 * certificateMediaName is set before the adapter binds data.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class ProfileRegCertificateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileRegCertificateAdapter.MyViewHolder target;

  @UiThread
  public ProfileRegCertificateAdapter$MyViewHolder_ViewBinding(
      ProfileRegCertificateAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws, naming certificateMediaName, if the row lacks the id or the view is not a TextView.
    target.certificateMediaName = Utils.findRequiredViewAsType(source, R.id.text_view_item_media_name, "field 'certificateMediaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileRegCertificateAdapter.MyViewHolder target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificateMediaName = null;
  }
}
