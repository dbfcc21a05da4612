/*
 * Renders each ModelFeeds as a book card built from its link preview JSON. Items whose preview has
 * an img_url get the image layout, and all others get the text-only layout. The title shows the
 * preview title without its last extension. A tap on read-now opens DentalBookWebviewActivity with
 * the preview's url and host. The list is the activity's own feeds instance until updateFeeds
 * swaps in a filtered one.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quaroza.android.R;
import com.quaroza.android.pages.DentalBookWebviewActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DentalBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ModelFeeds> feeds;

    /**
     * Keys that getItemViewType returns and onCreateViewHolder reads to choose a layout.
     */
    private static int VIEW_TYPE_LINK_PREVIEW = 1;
    private static int VIEW_TYPE_TEXT_ONLY = 2;

    public DentalBookAdapter(Context context, ArrayList<ModelFeeds> feeds) {
        this.context = context;
        this.feeds = feeds;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return feeds != null ? feeds.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The image layout needs both the preview flag and a non-empty img_url. optString gives ""
        // for a missing key, so such items fall back to text-only.
        if (feeds.get(position).isLinkPreviewAvailable() && !feeds.get(position).getLinkPreviewObject().optString("img_url").equalsIgnoreCase("")) {
            return VIEW_TYPE_LINK_PREVIEW;
        } else {
            return VIEW_TYPE_TEXT_ONLY;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read once and captured by the click listeners, so a tap opens the preview of the item
        // bound at that moment.
        JSONObject object = feeds.get(position).getLinkPreviewObject();

        // The casts below hold because onCreateViewHolder built the holder class that matches this
        // same view type.
        if (getItemViewType(position) == VIEW_TYPE_LINK_PREVIEW) {

            // Loads the preview image as a bitmap sized to 400 by 400, and sets it into the
            // holder's image view once it is ready.
            LinkPreviewViewHolder imageHolder = (LinkPreviewViewHolder) holder;
            if (imageHolder.imageTarget != null) {
                Glide.with(context).clear(imageHolder.imageTarget);
            }
            imageHolder.imageTarget = Glide.with(context)
                    .asBitmap()
                    .load(object.optString("img_url"))
                    .apply(new RequestOptions().override(400, 400).placeholder(R.color.gray).error(R.color.gray))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @NonNull Transition<? super Bitmap> transition){
                            LinkPreviewViewHolder linkHolder = (LinkPreviewViewHolder) holder;
                            linkHolder.image.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            ((LinkPreviewViewHolder) holder).image.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            ((LinkPreviewViewHolder) holder).image.setImageDrawable(placeholder);
                        }
                    });

            LinkPreviewViewHolder linkHolder = (LinkPreviewViewHolder) holder;
            linkHolder.title.setText(stripExtension(object.optString("title")));
            linkHolder.readNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLinkPreview(object);
                }
            });
        } else {

            TextOnlyViewHolder textOnlyHolder = (TextOnlyViewHolder) holder;
            textOnlyHolder.readNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLinkPreview(object);
                }
            });
            textOnlyHolder.title.setText(stripExtension(object.optString("title")));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LINK_PREVIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dentalbooks_link_preview, parent, false);
            return new LinkPreviewViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dentalbooks_without_link_preview, parent, false);
            return new TextOnlyViewHolder(view);
        }
    }

    private class LinkPreviewViewHolder extends RecyclerView.ViewHolder {
        TextView title, readNowButton;
        ImageView image;
        CustomTarget<Bitmap> imageTarget;

        public LinkPreviewViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgUrl);
            title = itemView.findViewById(R.id.tv_book);
            readNowButton = itemView.findViewById(R.id.tvReadNow);
        }
    }

    private class TextOnlyViewHolder extends RecyclerView.ViewHolder {
        TextView title, readNowButton;

        public TextOnlyViewHolder(View itemView) {
            super(itemView);
            ImageView image = itemView.findViewById(R.id.imgUrl);
            title = itemView.findViewById(R.id.tv_book);
            readNowButton = itemView.findViewById(R.id.tvReadNow);
        }
    }

    /**
     * Cuts the string at its last dot, so "Atlas.v2.pdf" becomes "Atlas.v2". A name with no dot,
     * or whose only dot is the first character such as ".pdf", comes back unchanged, and null
     * stays null.
     */
    public String stripExtension (String str) {
        if (str == null)
            return null;
        int pos = str.lastIndexOf(".");
        if (pos > 0) {
            return str.substring(0, pos);
        }
        return str;
    }

    /**
     * Replaces the list reference rather than copying into it. From then on, this adapter no
     * longer sees changes the activity makes to its own list.
     */
    void updateFeeds(ArrayList<ModelFeeds> filteredList) {
        this.feeds = filteredList;
        notifyDataSetChanged();
    }

    /**
     * If the preview lacks url or host, the JSONException is logged and nothing opens.
     */
    private void openLinkPreview(JSONObject object){

        try {
            openWebview(object.getString("url"), object.getString("host"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is cast to Activity for the transition, so the adapter must be built with an
     * Activity, as DentalBookActivity does.
     */
    private void openWebview(String url, String toolbarName) {
        Intent intent = new Intent(context, DentalBookWebviewActivity.class);
        intent.putExtra("caseUrl",  url);
        intent.putExtra("toolbarName",  toolbarName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.transition.enter, R.transition.exit);    }
}
