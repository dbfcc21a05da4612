/*
 * Pages through a list of PreviewFile images. For each page it builds a zoomable PhotoView on
 * demand and loads the image with Glide from the file's URL. ViewPager calls instantiateItem to
 * add a page and destroyItem to remove it. The page view also serves as the page key, which
 * isViewFromObject checks by identity.
 */
package com.quaroza.android.SliderClasses;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.himangi.imagepreview.OnItemClickListener;
import com.himangi.imagepreview.PreviewFile;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SlideAdapter extends PagerAdapter {
    private Context context;

    private List<PreviewFile> files;

    public SlideAdapter(Context context, List<PreviewFile> files, OnItemClickListener<PreviewFile> onItemClickListener) {
        this.context = context;
        this.files = files;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Glide is bound to the adapter's context, so the image load follows that context's
        // lifecycle rather than the container's.
        Glide.with(context)
                .load(files.get(position).getImageURL())
                .into(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the PhotoView itself as the key.
        return view == object;
    }
}
