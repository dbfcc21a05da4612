/*
 * Connects BookmarkActivity's three annotated view fields to views found under a given root view,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup fails with an exception naming the field if the id is absent or the view
 * has another type.
 */
package com.quaroza.android.bookmarks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.tabs.TabLayout;

public class BookmarkActivity_ViewBinding implements Unbinder {
    private BookmarkActivity target;

    @UiThread
    public BookmarkActivity_ViewBinding(BookmarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookmarkActivity_ViewBinding(BookmarkActivity target, View source) {
        this.target = target;

        target.bookmarkToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_bookmarks, "field 'bookmarkToolbar'", Toolbar.class);
        target.bookmarksTabs = Utils.findRequiredViewAsType(source, R.id.bookmarks_tabs, "field 'bookmarksTabs'", TabLayout.class);
        target.bookmarksViewPager = Utils.findRequiredViewAsType(source, R.id.bookmarks_viewpager, "field 'bookmarksViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookmarkActivity target = this.target;
        // A second unbind call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookmarkToolbar = null;
        target.bookmarksTabs = null;
        target.bookmarksViewPager = null;
    }
}
