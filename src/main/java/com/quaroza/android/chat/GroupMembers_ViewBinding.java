/*
 * Binds the GroupMembers screen: one constructor uses the window's decor view as the root and the
 * other takes any root view; each required view is looked up by id and assigned to a field of the
 * screen. Three views also get click listeners that call addParticipant, editTheGroupName and
 * editTheGroupNameToolbar on the screen. Those three views are also kept in fields of this object,
 * so unbind can remove their listeners after clearing the screen's view fields. Unbind works only
 * once; a second call throws.
 */
package com.quaroza.android.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GroupMembers_ViewBinding implements Unbinder {
  private GroupMembers target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View addParticipantView;

  private View editGroupNameView;

  private View editGroupNameToolbarView;

  @UiThread
  public GroupMembers_ViewBinding(GroupMembers target) {
    // The search root is the window's decor view, so the screen's layout must already be set for
    // the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMembers_ViewBinding(final GroupMembers target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.group_member_toolbar, "field 'toolbar'", Toolbar.class);
    target.groupMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_member_list_recycler, "field 'groupMemberRecyclerView'", RecyclerView.class);
    target.txtViewGroupCount = Utils.findRequiredViewAsType(source, R.id.txtViewParticipantList, "field 'txtViewGroupCount'", TextView.class);
    // The lookup and the cast are separate steps here, so the untyped view can also be stored and
    // given a listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tvAddParticipant, "field 'tvAddNewParticipant' and method 'addParticipant'");
    target.tvAddNewParticipant = Utils.castView(view, R.id.tvAddParticipant, "field 'tvAddNewParticipant'", TextView.class);
    addParticipantView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled on the next main-loop pass, so a fast double tap calls
    // addParticipant once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParticipant();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.editTextGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'editTextGroupTitle'", TextView.class);
    target.toolbarTextTitle = Utils.findRequiredViewAsType(source, R.id.textViewToolbarTitle, "field 'toolbarTextTitle'", TextView.class);
    target.deleteGroup = Utils.findRequiredViewAsType(source, R.id.deleteGroup, "field 'deleteGroup'", TextView.class);
    target.relativeLayoutEditGroup = Utils.findRequiredViewAsType(source, R.id.relLayEditGroup, "field 'relativeLayoutEditGroup'", RelativeLayout.class);
    // One of two edit pencils, with ids imagViewPencil and imagViewPencil_; each calls its own
    // edit method on the screen.
    view = Utils.findRequiredView(source, R.id.imagViewPencil, "field 'imageViewEditGroupName' and method 'editTheGroupName'");
    target.imageViewEditGroupName = Utils.castView(view, R.id.imagViewPencil, "field 'imageViewEditGroupName'", ImageView.class);
    editGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTheGroupName();
      }
    });
    view = Utils.findRequiredView(source, R.id.imagViewPencil_, "field 'imageViewEditGroupName_toolbar' and method 'editTheGroupNameToolbar'");
    target.imageViewEditGroupName_toolbar = Utils.castView(view, R.id.imagViewPencil_, "field 'imageViewEditGroupName_toolbar'", ImageView.class);
    editGroupNameToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTheGroupNameToolbar();
      }
    });
    // groupNameUpdate and the profile image are only looked up; no listener is set on either here.
    target.groupNameUpdate = Utils.findRequiredViewAsType(source, R.id.imagViewChecked, "field 'groupNameUpdate'", ImageView.class);
    target.imageViewGroupProfilePic = Utils.findRequiredViewAsType(source, R.id.img_group_profile_pic, "field 'imageViewGroupProfilePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembers target = this.target;
    // The first unbind sets target to null, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.groupMemberRecyclerView = null;
    target.txtViewGroupCount = null;
    target.tvAddNewParticipant = null;
    target.etSearch = null;
    target.collapsingToolbarLayout = null;
    target.editTextGroupTitle = null;
    target.toolbarTextTitle = null;
    target.deleteGroup = null;
    target.relativeLayoutEditGroup = null;
    target.imageViewEditGroupName = null;
    target.imageViewEditGroupName_toolbar = null;
    target.groupNameUpdate = null;
    target.imageViewGroupProfilePic = null;

    // Removing the listeners stops these views from calling into the screen after unbinding;
    // dropping the references keeps this object from holding on to them.
    addParticipantView.setOnClickListener(null);
    addParticipantView = null;
    editGroupNameView.setOnClickListener(null);
    editGroupNameView = null;
    editGroupNameToolbarView.setOnClickListener(null);
    editGroupNameToolbarView = null;
  }
}
