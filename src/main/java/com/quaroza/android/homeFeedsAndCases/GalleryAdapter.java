/*
 * Shows a list of image URIs in an adapter-backed widget, inflating one item layout per URI and
 * setting its image from that URI.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaroza.android.R;

import java.util.ArrayList;
import java.util.Objects;

public class GalleryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so getCount and getView see any later changes made
     * to it.
     */
    private final ArrayList<Uri> imageUris;
    private LayoutInflater layoutInflater;
    private ImageView imageView;

    public GalleryAdapter(Context context, ArrayList<Uri> imageUris) {
        this.context = context;
        this.imageUris = imageUris;
    }

    @Override
    public int getCount() {
        return imageUris.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUris.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so items cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new item view is inflated on every call and the passed-in view is not reused. The two
        // fields only keep the last inflater and image view.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = Objects.requireNonNull(layoutInflater).inflate(R.layout.item_post_feed_image_layout, parent, false);
        imageView = itemView.findViewById(R.id.post_images);
        imageView.setImageURI(imageUris.get(position));
        return itemView;
    }
}
