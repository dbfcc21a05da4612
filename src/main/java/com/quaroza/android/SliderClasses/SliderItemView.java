package com.quaroza.android.SliderClasses;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaroza.android.helpers.MyHelper;

/**
 * One page of a SliderLayout: an image filling the page, cropped to it.
 */
public class SliderItemView extends AppCompatImageView {

    public SliderItemView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Loads the image through Glide, with the grey placeholder and error image of
     * MyHelper.glideImage. Every caller passes type 2, an image given by its URL, which is the
     * only kind of item this view shows.
     */
    public void setItem(String url, int type) {
        MyHelper.glideImage(getContext(), this, url);
    }
}
