/*
 * Connects ChatActivity's toolbar, avatar, title, progress bar, send button and root layout to
 * their fields by id. It also makes two views clickable: a toolbar tap calls openNewActivity() and
 * a send tap calls senButtonClick(). unbind() nulls all six fields and removes both listeners.
 * target is cleared first, so a second unbind() throws.
 */
package com.quaroza.android.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View chatToolbarView;

  private View sendButtonView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is both a field and a click source, so the view is kept in chatToolbarView for
    // unbind() to detach.
    view = Utils.findRequiredView(source, R.id.chat_toolbar, "field 'chatToolbar' and method 'openNewActivity'");
    target.chatToolbar = Utils.castView(view, R.id.chat_toolbar, "field 'chatToolbar'", Toolbar.class);
    chatToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNewActivity();
      }
    });
    target.chatToolbarImage = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'chatToolbarImage'", CircleImageView.class);
    target.chatToolbarText = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_text, "field 'chatToolbarText'", TextView.class);
    target.chatProgressBar = Utils.findRequiredViewAsType(source, R.id.chat_progressbar, "field 'chatProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.send_Button, "field 'sendButton' and method 'senButtonClick'");
    target.sendButton = Utils.castView(view, R.id.send_Button, "field 'sendButton'", ImageView.class);
    sendButtonView = view;
    // ButterKnife's debounce flag is shared by all its listeners, so a send tap and a toolbar tap
    // arriving before the main thread catches up produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.senButtonClick();
      }
    });
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatToolbar = null;
    target.chatToolbarImage = null;
    target.chatToolbarText = null;
    target.chatProgressBar = null;
    target.sendButton = null;
    target.chatView = null;

    // Both listeners capture the activity; removing them lets the views drop it.
    chatToolbarView.setOnClickListener(null);
    chatToolbarView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
