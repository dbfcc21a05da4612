/*
 * Binds the views of NotificationDetailViewActivity for ButterKnife. The constructors look up each
 * view id under a root view and assign the result straight into the activity's package-visible
 * @BindView fields, and unbind sets those fields back to null.
 */
package com.quaroza.android.notifications;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class NotificationDetailViewActivity_ViewBinding implements Unbinder {
    private NotificationDetailViewActivity target;

    @UiThread
    public NotificationDetailViewActivity_ViewBinding(NotificationDetailViewActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationDetailViewActivity_ViewBinding(NotificationDetailViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type; the quoted description names the field in that message.
        target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_feed, "field 'rvFragmentHomeFeed'", RecyclerView.class);
        // homeView is declared as a plain View, so it is looked up without a type cast.
        target.homeView = Utils.findRequiredView(source, R.id.container_home_feeds, "field 'homeView'");
        target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.no_internet_image_fragment_home, "field 'noInternetImage'", ProgressBar.class);
        target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_feed_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbarNotificationDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_notifications, "field 'toolbarNotificationDetail'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationDetailViewActivity target = this.target;
        // A second unbind throws, because the first one cleared target. Nulling the fields
        // afterwards drops the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFragmentHomeFeed = null;
        target.homeView = null;
        target.noInternetImage = null;
        target.noFeedText = null;
        target.swipeRefreshLayout = null;
        target.toolbarNotificationDetail = null;
    }
}
