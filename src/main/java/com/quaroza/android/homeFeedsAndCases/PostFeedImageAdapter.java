package com.quaroza.android.homeFeedsAndCases;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;
import com.himangi.imagepreview.PreviewFile;

import java.util.ArrayList;

/**
 * Adapter for displaying images and documents in posts.
 * Handles different types (e.g., image, doc) and manages click events.
 */
public class PostFeedImageAdapter extends RecyclerView.Adapter<PostFeedImageAdapter.MyViewHolder> {

    // Interface for handling item click events
    public interface OnItemClicked {
        void onItemClick(int position);
    }

    private final Context context; // Context for resources and layouts
    private final ArrayList<PostFeedModel> items; // List of post items (images or docs)
    private OnItemClicked listener; // Listener for item clicks
    private MyHelper helper = new MyHelper(); // Helper for text formatting

    /**
     * Constructor for the adapter.
     *
     * @param context The context from the activity.
     * @param items   The list of post items.
     */
    public PostFeedImageAdapter(Context context, ArrayList<PostFeedModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the number of items in the adapter.
     *
     * @return The size of the items list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sets the click listener for items.
     *
     * @param listener The listener to handle clicks.
     */
    public void setOnClick(OnItemClicked listener) {
        this.listener = listener;
    }

    /**
     * Binds data to the ViewHolder based on the item type.
     *
     * @param holder   The ViewHolder to bind data to.
     * @param position The position of the item in the list.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Positions come from the list passed to the constructor, so changes to that list must be
        // followed by a notify call.
        PostFeedModel item = items.get(position);
        switch (item.getType()) {
            case "image":
                // matches() needs the whole string to equal "Url", so "url" or "Urls" falls
                // through to the uri branch.
                if (item.getImageType().matches("Url")) {
                    // Set the image to the URL with Glide
                    MyHelper.glideImageGroupIcon(context, item.getImageUrlString(), holder.postImages);
                    // The captured position is the one at bind time; if items move without a
                    // rebind, the preview opens at a stale index.
                    holder.postImages.setOnClickListener(v -> openPreview(position, "url", null));
                } else {
                    // Any other image type is treated as a uri
                    Uri imageUri = Uri.parse(item.getImageUrlString());
                    MyHelper.glideImage(context, holder.postImages, imageUri.toString());
                    holder.postImages.setOnClickListener(v -> openPreview(position, "uri", imageUri));
                }
                // hide the document name for images
                holder.tvDocName.setVisibility(View.GONE);

                break;
            case "doc":

                // The drawable is looked up by name at run time, so a renamed ic_document gives 0
                // here and getDrawable fails.
                @SuppressLint("DiscouragedApi")
                int imageResource = context.getResources().getIdentifier("@drawable/ic_document", null, context.getPackageName());
                Drawable res = ContextCompat.getDrawable(context, imageResource);
                holder.postImages.setImageDrawable(res);
                holder.tvDocName.setText(helper.capitalize(item.getDocName()));
                holder.tvDocName.setVisibility(View.VISIBLE);
                // Padding is set only for documents and never reset for images; the unique view
                // type per position keeps holders from being shared between items.
                holder.postImages.setPadding(60, 60, 60, 60);
                break;
            default:
                // An unknown type only shows a toast; the close button below is still wired up.
                Toast.makeText(context, "Unknown File Type", Toast.LENGTH_SHORT).show();
                break;
        }

        // Handle close button click
        holder.closeImages.setOnClickListener(v -> {
            // The current adapter position is read on click rather than captured, so removals made
            // before the click are taken into account.
            int pos = holder.getAdapterPosition();
            // The listener must be set through setOnClick before any close click, or this call
            // throws.
            listener.onItemClick(pos);
        });
    }

    /**
     * Inflates the view for each item in the RecyclerView.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_feed_image_layout, parent, false);
        return new MyViewHolder(mItem);
    }

    /**
     * Uses the position as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never recycled between positions.
        return position;
    }

    /**
     * Opens a preview for the selected image in full-screen mode.
     *
     * @param position The position of the clicked item.
     * @param sourceType The type of image ("url" or "uri").
     * @param uri      The URI for the file.
     */
    private void openPreview(int position, String sourceType, Uri uri) {
        ArrayList<PreviewFile> previewFiles = new ArrayList<>();
        int startIndex = position;

        // sourceType represents the type of image
        if (sourceType.equals("url")) {
            // collect all url image links and set it to a PreviewFile list
            for (int i = 0; i < items.size(); i++) {
                // Only image items are added; the start index is shifted for each document before
                // the clicked position.
                if (!"image".equals(items.get(i).getType())) {
                    if (i < position) startIndex--;
                    continue;
                }
                previewFiles.add(new PreviewFile(items.get(i).getImageUrlString(), ""));
            }
        }
        if (sourceType.equals("uri")) {
            // one entry of the clicked uri for every item
            for (int i = 0; i < items.size(); i++) {
                // In uri mode every entry repeats the clicked uri, so the list length still equals
                // the item count and the start index stays in range.
                previewFiles.add(new PreviewFile(uri.toString(), ""));
            }
        }

        // Open image in full-screen mode
        Intent i = new Intent(context, ImageViewerActivity.class);
        i.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
        // The start index is the clicked item's index within the preview list built above.
        i.putExtra(ImageViewerActivity.CURRENT_ITEM, startIndex);
        context.startActivity(i);
    }

    /**
     * ViewHolder class to hold views for each post item (image or document).
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_images) ImageView postImages;
        @BindView(R.id.close_images) ImageView closeImages;
        @BindView(R.id.post_feed_container) ConstraintLayout postfeedContainer;
        @BindView(R.id.tv_doc_name) TextView tvDocName;

        /**
         * Binds the views for the ViewHolder.
         *
         * @param itemView The view of the item in RecyclerView.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
