/*
 * Connects PostFeedActivity's view fields to views found under a root view, wires two image views
 * to its pick-image and pick-document handlers, and undoes all of it on unbind. The constructor
 * looks up each view by id and fails fast if one is absent. It keeps the two clickable views so
 * unbind can later detach their listeners. unbind may run once per binding, because a second call
 * throws.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding for PostFeedActivity.
 * Binds all views to their IDs using ButterKnife.
 */
public class PostFeedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private PostFeedActivity target;
  /**
   * Kept only so unbind can remove the click listener set on this view and then drop the
   * reference.
   */
  private View pickImageView;
  private View pickDocumentView;

  @UiThread
  public PostFeedActivity_ViewBinding(PostFeedActivity target) {
    // Convenience entry for an activity that binds against the window's decor view, so every id is
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Initializes view binding for PostFeedActivity.
   *
   * @param target The activity to bind.
   * @param source The root view for finding views.
   */
  @UiThread
  public PostFeedActivity_ViewBinding(final PostFeedActivity target, View source) {
    // Stored before any lookup so unbind can later clear the fields of this same activity.
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.toolbarCreateAPost = Utils.findRequiredViewAsType(source, R.id.toolbar_create_a_post, "field 'toolbarCreateAPost'", Toolbar.class);
    target.ivCreatePostProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_create_post_profile_pic, "field 'ivCreatePostProfilePic'", CircleImageView.class);
    target.ivCreatePostPosterName = Utils.findRequiredViewAsType(source, R.id.iv_create_post_poster_name, "field 'ivCreatePostPosterName'", TextView.class);
    target.messagePostContent = Utils.findRequiredViewAsType(source, R.id.et_create_post_content, "field 'messagePostContent'", EditText.class);
    target.newPostUserPosition = Utils.findRequiredViewAsType(source, R.id.new_post_user_position, "field 'newPostUserPosition'", TextView.class);
    target.postFeedImageRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerViewForImages, "field 'postFeedImageRecycler'", RecyclerView.class);

    // Looked up as a plain View first because this view is both a field and a click target; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_pick_image, "field 'ivCamera' and method 'onPickImageClick'");
    target.ivCamera = Utils.castView(view, R.id.iv_pick_image, "field 'ivCamera'", ImageView.class);
    pickImageView = view;
    // The debouncing listener drops a click that arrives right after another one, so rapid taps
    // reach onPickImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onPickImageClick();
      }
    });

    target.noMediaTv = Utils.findRequiredViewAsType(source, R.id.no_media_tv, "field 'noMediaTv'", TextView.class);
    target.postFeedButton = Utils.findRequiredViewAsType(source, R.id.btnPostFeed, "field 'postFeedButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.post_feed_progressbar, "field 'progressBar'", ProgressBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_post_privacy, "field 'radioGroup'", RadioGroup.class);
    target.tvPrivacyDescription = Utils.findRequiredViewAsType(source, R.id.tv_privacy_description, "field 'tvPrivacyDescription'", TextView.class);

    // Same pattern as the image picker: the view is cast into its field, its reference is kept,
    // and its clicks go to onPickDocumentClick.
    view = Utils.findRequiredView(source, R.id.iv_pick_document, "field 'imPickDocument' and method 'onPickDocumentClick'");
    target.imPickDocument = Utils.castView(view, R.id.iv_pick_document, "field 'imPickDocument'", ImageView.class);
    pickDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onPickDocumentClick();
      }
    });

    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFeedActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views after unbinding.
    target.toolbarCreateAPost = null;
    target.ivCreatePostProfilePic = null;
    target.ivCreatePostPosterName = null;
    target.messagePostContent = null;
    target.newPostUserPosition = null;
    target.postFeedImageRecycler = null;
    target.ivCamera = null;
    target.noMediaTv = null;
    target.postFeedButton = null;
    target.progressBar = null;
    target.radioGroup = null;
    target.tvPrivacyDescription = null;
    target.imPickDocument = null;
    target.rbPrivate = null;

    // Detach click listeners
    pickImageView.setOnClickListener(null);
    pickImageView = null;
    // The listener is removed before the reference is dropped, since the view is needed to detach
    // it.
    pickDocumentView.setOnClickListener(null);
    pickDocumentView = null;
  }
}
