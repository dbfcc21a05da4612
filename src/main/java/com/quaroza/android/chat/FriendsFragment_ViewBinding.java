package com.quaroza.android.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FriendsFragment_ViewBinding implements Unbinder {
    private FriendsFragment target;

    @UiThread
    public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
        this.target = target;

        target.friendListRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_list_recycler_view, "field 'friendListRecyclerView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.chat_list_progressbar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", ConstraintLayout.class);
        target.groupListText = Utils.findRequiredViewAsType(source, R.id.group_list_text, "field 'groupListText'", TextView.class);
        target.floatingButton = Utils.findRequiredViewAsType(source, R.id.creating_group_floating_button, "field 'floatingButton'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.friendListRecyclerView = null;
        target.searchView = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.groupListText = null;
        target.floatingButton = null;
    }
}
