/*
 * Fills the slider holder's image field from the inflated item view and clears it again on unbind.
 */
package com.quaroza.android.sliderAdModels;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class SliderImagesAdapter$SliderImagesHolder_ViewBinding implements Unbinder {
  private SliderImagesAdapter.SliderImagesHolder target;

  @UiThread
  public SliderImagesAdapter$SliderImagesHolder_ViewBinding(SliderImagesAdapter.SliderImagesHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the item has no view with this id or the view is not an ImageView. The
    // quoted field name goes into that error message.
    target.ivBannerImage = Utils.findRequiredViewAsType(source, R.id.iv_banner_images, "field 'ivBannerImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderImagesAdapter.SliderImagesHolder target = this.target;
    // Unbinding works once: the target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerImage = null;
  }
}
