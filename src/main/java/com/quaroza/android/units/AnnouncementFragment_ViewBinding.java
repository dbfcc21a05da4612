/*
 * Binds five views from the fragment's layout into AnnouncementFragment's fields and routes clicks
 * on the floating button to postDiscussionButtonClicked. The button view is kept separately, so
 * unbind can detach its click listener after nulling the fields. The constructor must run with the
 * inflated layout before the fragment uses its views.
 */
package com.quaroza.android.units;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AnnouncementFragment_ViewBinding implements Unbinder {
    private AnnouncementFragment target;

    /**
     * Kept only so unbind can remove the click listener it sets.
     */
    private View floatingButtonView;

    @UiThread
    public AnnouncementFragment_ViewBinding(final AnnouncementFragment target, View source) {
        this.target = target;

        View view;
        target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.units_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.announcementListRecycler = Utils.findRequiredViewAsType(source, R.id.announcement_list_recycler, "field 'announcementListRecycler'", RecyclerView.class);
        // The view is looked up without a cast first, because the same object gets both the field
        // and the click listener. The message names both, so a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.announcement_floating_button, "field 'discussionFloatingButton' and method 'postDiscussionButtonClicked'");
        target.discussionFloatingButton = Utils.castView(view, R.id.announcement_floating_button, "field 'discussionFloatingButton'", FloatingActionButton.class);
        floatingButtonView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap opens the
        // post screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.postDiscussionButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementFragment target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noFeedText = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.announcementListRecycler = null;
        target.discussionFloatingButton = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps it alive.
        floatingButtonView.setOnClickListener(null);
        floatingButtonView = null;
    }
}
