/*
 * Shows a list of image URL strings as banner items in a RecyclerView, handing each URL and its
 * ImageView to MyHelper.glideImage. Clicking a bound item opens ImageViewerActivity with all URLs
 * wrapped as PreviewFile entries and the clicked position as the starting item. Holders inflate
 * item_banner_ads and get their ImageView through ButterKnife.
 */
package com.quaroza.android.sliderAdModels;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;
import com.himangi.imagepreview.PreviewFile;

import java.util.ArrayList;

public class SliderImagesAdapter extends RecyclerView.Adapter<SliderImagesAdapter.SliderImagesHolder> {


    public Context context;
    private ArrayList<String> imageUrls;


    /**
     * The list is stored as given, not copied, and must be non-null because getItemCount reads its
     * size.
     */
    public SliderImagesAdapter(Context context, ArrayList<String> images) {
        this.imageUrls = images;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SliderImagesHolder holder, final int position) {

        // matches("") is true only for an empty string. An empty URL gets no image load and no
        // click listener. Because each position has its own view type, such a holder never keeps a
        // stale image or listener from another position.
        if (!imageUrls.get(position).matches("")) {
            MyHelper.glideImage(context, holder.ivBannerImage, imageUrls.get(position));

            holder.itemView.setOnClickListener(v -> {
                ArrayList<PreviewFile> previewFiles = new ArrayList<>();
                // Every URL is added, empty ones included, so the clicked position still indexes
                // the same entry. For example, tapping position 2 of 4 opens the viewer on entry 2
                // of 4.
                for (int i = 0; i < imageUrls.size(); i++) {
                    previewFiles.add(new PreviewFile(imageUrls.get(i), ""));
                }
                Intent in = new Intent(context, ImageViewerActivity.class);
                in.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
                in.putExtra(ImageViewerActivity.CURRENT_ITEM, position);
                context.startActivity(in);
            });
        }
    }

    @NonNull
    @Override
    public SliderImagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself. The parent is
        // passed only for layout parameters.
        return new SliderImagesHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_ads, parent, false));
    }

    // Each position is its own view type, so holders are never reused across positions.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class SliderImagesHolder extends RecyclerView.ViewHolder {


        /**
         * Package-private so the generated binding class can assign it.
         */
        @BindView(R.id.iv_banner_images)
        ImageView ivBannerImage;


        SliderImagesHolder(@NonNull View itemView) {
            super(itemView);
            // Runs after super so itemView is set, and fills ivBannerImage from it.
            ButterKnife.bind(this, itemView);
        }

    }


}
