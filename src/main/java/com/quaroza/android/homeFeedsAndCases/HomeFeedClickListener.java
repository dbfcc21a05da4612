/*
 * Captures the arguments of one bind call and, when the view is clicked, hands them unchanged,
 * together with the clicked view, to the adapter's onToggleBookmarkClick. The handler therefore
 * receives the values fixed at construction.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeFeedClickListener implements View.OnClickListener {
   private final HomeFeedAdapter adapter;

   private final ModelFeeds feeds;

   private final String url;

   private final String mediaType;

   /**
    * Position captured at construction time; it is not re-read from the holder when the click
    * happens.
    */
   private final int position;

   private final RecyclerView.ViewHolder holder;

   public HomeFeedClickListener(HomeFeedAdapter adapter, ModelFeeds feeds, String url, String mediaType, int position, RecyclerView.ViewHolder holder) {
      this.adapter = adapter;
      this.feeds = feeds;
      this.url = url;
      this.mediaType = mediaType;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.onToggleBookmarkClick(this.feeds, this.url, this.mediaType, this.position, this.holder, view);
   }
}
