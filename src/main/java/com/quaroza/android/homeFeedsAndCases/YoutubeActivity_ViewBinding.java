/*
 * Assigns YoutubeActivity's web view and toolbar fields from views found by id under a root view,
 * and sets them back to null on unbind. Either lookup throws if the id is absent or the view has
 * the wrong type. unbind may be called once, since it clears the stored activity and rejects any
 * later call.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

/**
 * View binding for YoutubeActivity.
 */
public class YoutubeActivity_ViewBinding implements Unbinder {

  private YoutubeActivity target;

  @UiThread
  public YoutubeActivity_ViewBinding(YoutubeActivity target) {
    // Bind against the activity's decor view
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeActivity_ViewBinding(YoutubeActivity target, View source) {
    this.target = target;

    // Bind WebView for YouTube video
    target.webView = Utils.findRequiredViewAsType(source, R.id.youtube_web_view, "field 'webView'", WebView.class);

    // Bind Toolbar
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    YoutubeActivity target = this.target;
    // A repeated unbind lands here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clear references
    target.webView = null;
    target.toolbar = null;
  }
}
