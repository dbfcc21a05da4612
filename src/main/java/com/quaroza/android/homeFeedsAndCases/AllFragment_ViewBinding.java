/*
 * Connects AllFragment's four @BindView fields to the matching views in its inflated layout, and
 * clears them again on unbind.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class AllFragment_ViewBinding implements Unbinder {
    private AllFragment target;

    @UiThread
    public AllFragment_ViewBinding(AllFragment target, View source) {
        this.target = target;

        target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
        target.allListRecycler = Utils.findRequiredViewAsType(source, R.id.all_list_recycler, "field 'allListRecycler'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.units_swipe_to_refresh, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.noFeedText = null;
        target.allListRecycler = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
    }
}
