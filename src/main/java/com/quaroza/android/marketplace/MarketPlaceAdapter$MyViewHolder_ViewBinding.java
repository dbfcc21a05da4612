/*
 * Connects a MarketPlaceAdapter.MyViewHolder to its row view. The constructor looks up four views
 * by id and assigns them to the holder's fields, and unbind sets those fields back to null. Each
 * lookup fails if the view is missing or is not of the requested class, so the row layout must
 * contain all four ids.
 */
package com.quaroza.android.marketplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class MarketPlaceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MarketPlaceAdapter.MyViewHolder target;

  @UiThread
  public MarketPlaceAdapter$MyViewHolder_ViewBinding(MarketPlaceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
    target.unitImageOne = Utils.findRequiredViewAsType(source, R.id.unit_image_one, "field 'unitImageOne'", ImageView.class);
    target.priceMarketPlace = Utils.findRequiredViewAsType(source, R.id.price_marketplace, "field 'priceMarketPlace'", TextView.class);
    target.conLayProduct = Utils.findRequiredViewAsType(source, R.id.con_lay_product, "field 'conLayProduct'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPlaceAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitName = null;
    target.unitImageOne = null;
    target.priceMarketPlace = null;
    target.conLayProduct = null;
  }
}
