/*
 * Attaches the nested products fragment to its inflated layout: the constructor finds the required
 * recycler view inside the source view and assigns it to the fragment's field, and unbind later
 * clears that field and this object's own target reference.
 */
package com.quaroza.android.marketplace;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class MarketPlaceHomeFragment$ProductsHomeFragment_ViewBinding implements Unbinder {
  private MarketPlaceHomeFragment.ProductsHomeFragment target;

  @UiThread
  public MarketPlaceHomeFragment$ProductsHomeFragment_ViewBinding(
      MarketPlaceHomeFragment.ProductsHomeFragment target, View source) {
    this.target = target;

    target.marketPlaceRecyclerView = Utils.findRequiredViewAsType(source, R.id.products_home_recycler_view, "field 'marketPlaceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPlaceHomeFragment.ProductsHomeFragment target = this.target;
    // Because target is cleared just below, each binding can be unbound once, and a second unbind
    // call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketPlaceRecyclerView = null;
  }
}
