/*
 * Connects AddParticipantToGroup's toolbar, search box, title text, list, spinner and floating
 * button to their fields by id, and sends clicks on the floating button to addParticipant().
 * unbind() nulls every field, detaches that click listener and clears target. The cleared target
 * makes a second unbind() throw.
 */
package com.quaroza.android.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddParticipantToGroup_ViewBinding implements Unbinder {
  private AddParticipantToGroup target;

  private View addParticipantButton;

  @UiThread
  public AddParticipantToGroup_ViewBinding(AddParticipantToGroup target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddParticipantToGroup_ViewBinding(final AddParticipantToGroup target, View source) {
    this.target = target;

    View view;
    target.addParticipantToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_add_participant, "field 'addParticipantToolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvToolBarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolBarText'", TextView.class);
    target.participantListRecyclerview = Utils.findRequiredViewAsType(source, R.id.participant_list_recycler, "field 'participantListRecyclerview'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The button is found once and kept, since it is both a field and the click source that
    // unbind() must detach.
    view = Utils.findRequiredView(source, R.id.float_add_part, "field 'floatingActionButtonAddParticipant' and method 'addParticipant'");
    target.floatingActionButtonAddParticipant = Utils.castView(view, R.id.float_add_part, "field 'floatingActionButtonAddParticipant'", FloatingActionButton.class);
    addParticipantButton = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls addParticipant() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addParticipant();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParticipantToGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addParticipantToolbar = null;
    target.etSearch = null;
    target.tvToolBarText = null;
    target.participantListRecyclerview = null;
    target.progressBar = null;
    target.floatingActionButtonAddParticipant = null;

    // The listener captures the activity, so removing it stops the button from holding the
    // activity.
    addParticipantButton.setOnClickListener(null);
    addParticipantButton = null;
  }
}
