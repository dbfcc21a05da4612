/*
 * Looks up the splash screen's logo image and animated Ken Burns background under a root view and
 * stores them in the screen's fields. The one-argument constructor uses the window's decor view as
 * that root. unbind clears both fields.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo_splash_screen, "field 'logo'", ImageView.class);
    target.mKenBurns = Utils.findRequiredViewAsType(source, R.id.background_splash, "field 'mKenBurns'", KenBurnsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreen target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.mKenBurns = null;
  }
}
