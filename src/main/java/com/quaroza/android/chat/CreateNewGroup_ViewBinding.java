/*
 * Assigns the CreateNewGroup fields marked with BindView from its layout and clears them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * looks up each id in the given view, fails if a view is missing or of the wrong class, and names
 * the field in that error. unbind nulls the same eight fields and may run only once.
 */
package com.quaroza.android.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateNewGroup_ViewBinding implements Unbinder {
    private CreateNewGroup target;

    @UiThread
    public CreateNewGroup_ViewBinding(CreateNewGroup target) {
        // The decor view is the root of the whole window, so every id set by setContentView is
        // reachable from it; onCreate must call setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateNewGroup_ViewBinding(CreateNewGroup target, View source) {
        this.target = target;

        target.myProfileEditToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_my_profile_edit, "field 'myProfileEditToolbar'", Toolbar.class);
        target.group_members_recycler = Utils.findRequiredViewAsType(source, R.id.group_members_recycler, "field 'group_members_recycler'", RecyclerView.class);
        target.group_icon = Utils.findRequiredViewAsType(source, R.id.group_icon,"field 'group_icon'", CircleImageView.class);
        target.add_photo_button=Utils.findRequiredViewAsType(source, R.id.add_photo_button,"field 'add_photo_button'", Button.class);
        target.add_group_button=Utils.findRequiredViewAsType(source, R.id.add_group_button,"field 'add_group_button'", Button.class);
        target.group_name_et=Utils.findRequiredViewAsType(source, R.id.group_name_et,"field 'group_name_et'", EditText.class);
        target.txtViewNoFriends = Utils.findRequiredViewAsType(source, R.id.tvNoFriends,"field 'txtViewNoFriends'", TextView.class);

        target.etSearch=Utils.findRequiredViewAsType(source, R.id.et_search,"field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateNewGroup target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myProfileEditToolbar = null;
        target.group_members_recycler=null;
        target.group_icon=null;
        target.add_photo_button=null;
        target.add_group_button=null;
        target.group_name_et=null;
        target.txtViewNoFriends = null;

        target.etSearch=null;
     }
}
