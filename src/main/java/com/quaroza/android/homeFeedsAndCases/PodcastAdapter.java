/*
 * Shows feed rows as podcast cards in a RecyclerView, using each row's link preview.
 * getItemViewType picks the image card when the preview has a non-empty img_url and the plain card
 * otherwise, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills in the
 * poster name, the title without its extension and the poster picture. Tapping a card reads url
 * and host from the same preview object and opens them in DentalBookWebviewActivity. updateFeeds
 * swaps the whole list and redraws it.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.pages.DentalBookWebviewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PodcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ModelFeeds> feeds;
    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; any
     * value other than typeImage falls through to the plain card.
     */
    private static int typeImage = 1, typeText = 2;


    public PodcastAdapter(Context context, ArrayList<ModelFeeds> feeds) {
        this.context = context;
        this.feeds = feeds;

    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        if (feeds != null) {
            return feeds.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // optString returns an empty string for a missing key, so a preview without img_url also
        // gets the plain card; for example, {"title":"ep.mp3"} gives typeText.
        if(feeds.get(position).isLinkPreviewAvailable() && !feeds.get(position).getLinkPreviewObject().optString("img_url").equalsIgnoreCase("")){
            return typeImage;
        } else {
            return typeText;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelFeeds feed = feeds.get(position);
        // Captured by the click listeners below, so each card opens its own row's preview.
        JSONObject object=feed.getLinkPreviewObject();

        // Recomputes the type from the data, so the cast below holds only while it still matches
        // the type the holder was created for.
        if (getItemViewType(position) == typeImage) {
            ImageViewHolder holders = (ImageViewHolder) holder;
            holders.name.setText(feed.getFeedUserName().trim());
            holders.bookName.setText(stripExtension((feed.getLinkPreviewObject().optString("title"))));
            // The bitmap is requested at 400 by 400 pixels, with gray shown while loading and on
            // error; the custom target writes the result into the card background.
            Glide.with(context).clear(holders.backgroundTarget);
            holders.backgroundTarget = Glide.with(context).asBitmap().apply(new RequestOptions().override(400, 400).placeholder(R.color.gray).error(R.color.gray)).load(object.optString("img_url")).into(new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @NonNull Transition<? super Bitmap> transition) {
                    ((ImageViewHolder) holder).background.setImageBitmap(resource);
                }

                // When the load is cleared, the card falls back to the placeholder.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    ((ImageViewHolder) holder).background.setImageDrawable(placeholder);
                }



            });

            // String.matches checks the whole URL against the resource string as a regular
            // expression; an empty URL or a match shows the bundled picture instead of loading
            // one.
            if (TextUtils.isEmpty(feed.getFeedUserImageUrl()) || feed.getFeedUserImageUrl().matches(context.getResources().getString(R.string.empty_image_value))) {
                holders.profileImage.setImageResource(R.drawable.images);
            } else {
                MyHelper.glideImage(context, feed.getFeedUserImageUrl(), holders.profileImage);
            }
            holders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLinkPreview(object);

                }
            });

        } else {
            TextViewHolder holders = (TextViewHolder) holder;
            holders.name.setText(feed.getFeedUserName().trim());
            holders.bookName.setText((stripExtension(feed.getLinkPreviewObject().optString("title"))));
            if (TextUtils.isEmpty(feed.getFeedUserImageUrl()) || feed.getFeedUserImageUrl().matches(context.getResources().getString(R.string.empty_image_value))) {
                holders.profileImage.setImageResource(R.drawable.images);
            } else {
                MyHelper.glideImage(context, feed.getFeedUserImageUrl(), holders.profileImage);
            }
            // Plain cards always use the bundled podcast background drawable.
            holders.background.setImageResource((R.drawable.ic_pod6));
            holders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLinkPreview(object);

                }
            });


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == typeImage) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pocast_item, parent, false);
            holder = new PodcastAdapter.ImageViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pocast_without_item, parent, false);
            holder = new PodcastAdapter.TextViewHolder(itemView);
        }
        return holder;
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        TextView bookName, name;
        ImageView background;

        public TextViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            bookName = itemView.findViewById(R.id.tv_book);
            name = itemView.findViewById(R.id.tv_name);
            background = itemView.findViewById(R.id.imgBg);

        }
    }


    private class ImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profileImage;
        TextView bookName, name;
        ImageView background;
        CustomTarget<Bitmap> backgroundTarget;

        public ImageViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            bookName = itemView.findViewById(R.id.tv_book);
            name = itemView.findViewById(R.id.tv_name);
            background = itemView.findViewById(R.id.imgBg);

        }
    }
    /**
     * For "episode.mp3", lastIndexOf gives 7 and the result is "episode"; "a.b.mp3" loses only the
     * last part and gives "a.b". Because the test is pos > 0, a name whose only dot is at index 0,
     * such as ".mp3", is returned whole.
     */
    public String stripExtension (String str) {
        // Handle null case specially.

        if (str == null) return null;

        // Get position of last '.'.

        int pos = str.lastIndexOf(".");

        // If there wasn't any '.' just return the string as is.

        if (pos > 0)
            return str.substring(0, pos);

        return str;
    }

    /**
     * Replaces the list reference and redraws every row, since notifyDataSetChanged reports no
     * per-item changes.
     */
    void updateFeeds(ArrayList<ModelFeeds> feeds) {
        this.feeds = feeds;
        notifyDataSetChanged();
    }

    /**
     * getString throws JSONException when url or host is missing or null; the error is printed and
     * no screen opens.
     */
    private void openLinkPreview(JSONObject linkPreviewObject) {
        try {
            String url = linkPreviewObject.getString("url");
            String host = linkPreviewObject.getString("host");
            openWebView(url, host);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Passes the link as caseUrl and the host as toolbarName. The transition call casts context to
     * Activity, so this adapter needs an Activity context, or the cast fails after the screen has
     * already been started.
     */
    private void openWebView(String url, String host) {
        android.content.Intent intent = new Intent(context, DentalBookWebviewActivity.class);
        intent.putExtra("caseUrl", url);
        intent.putExtra("toolbarName", host);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.transition.enter, R.transition.exit);

    }


}
