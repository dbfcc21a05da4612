// Stand-in for the unserved poster slider library (written from the app's calls).
package com.asura.library.posters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A poster whose image is loaded from a URL with Glide, grey until it arrives or when it fails.
 */
public class RemoteImage extends Poster {
    private final String url;

    public RemoteImage(String url) {
        this.url = url;
    }

    @Override
    public void loadInto(ImageView imageView) {
        ColorDrawable grey = new ColorDrawable(Color.LTGRAY);
        Glide.with(imageView).load(url).placeholder(grey).error(grey).into(imageView);
    }
}
