// Stand-in for the unserved poster slider library (written from the app's calls).
package com.asura.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.asura.library.posters.Poster;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its posters one at a time, swiped sideways, and tells its {@link OnPosterClickListener}
 * the position of a tapped poster. With a height of wrap_content it is 16:9 to its width.
 */
public class PosterSlider extends ViewPager {
    private final List<Poster> posters = new ArrayList<>();
    private OnPosterClickListener onPosterClickListener;

    public PosterSlider(Context context) {
        this(context, null);
    }

    public PosterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return posters.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt whenever the posters change.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(v -> {
                    if (onPosterClickListener != null) {
                        onPosterClickListener.onPosterClick(position);
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                posters.get(position).loadInto(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setPosters(List<Poster> posters) {
        this.posters.clear();
        this.posters.addAll(posters);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
    }

    public void removeAllPosters() {
        posters.clear();
        getAdapter().notifyDataSetChanged();
    }

    public void setOnPosterClickListener(OnPosterClickListener onPosterClickListener) {
        this.onPosterClickListener = onPosterClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Told the position of the poster that was tapped. */
    public interface OnPosterClickListener {
        void onPosterClick(int position);
    }
}
