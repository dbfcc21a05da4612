/*
 * Connects BookmarkCasesFragment's recycler, refresh layout and empty-state text to views found
 * under the fragment's inflated root, and clears them on unbind. Each lookup fails with an
 * exception naming the field if the id is absent or the view has another type.
 */
package com.quaroza.android.bookmarks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class BookmarkCasesFragment_ViewBinding implements Unbinder {
    private BookmarkCasesFragment target;

    @UiThread
    public BookmarkCasesFragment_ViewBinding(BookmarkCasesFragment target, View source) {
        this.target = target;

        target.bookmarksRecycler = Utils.findRequiredViewAsType(source, R.id.bookmarks_recycler, "field 'bookmarksRecycler'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bookmarks_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyBookmarkTv = Utils.findRequiredViewAsType(source, R.id.empty_bookmark_tv, "field 'emptyBookmarkTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookmarkCasesFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookmarksRecycler = null;
        target.swipeRefreshLayout = null;
        target.emptyBookmarkTv = null;
    }
}
