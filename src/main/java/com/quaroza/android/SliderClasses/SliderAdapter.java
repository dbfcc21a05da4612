/*
 * Pages through SliderItemView instances that are created up front and kept in a list, giving
 * ViewPager the same view object as both page and key. Views can be appended or inserted at an
 * index, and removeAllSliders empties the list and then notifies the pager.
 */
package com.quaroza.android.SliderClasses;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private List<SliderItemView> sliders;

    public SliderAdapter() {
        sliders = new ArrayList<>();
    }

    public int addView(SliderItemView view) {
        // Appends by inserting at index size(); for example, with three views the new view goes to
        // index 3, which is returned.
        return addView(view, sliders.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The modulo maps the pager position back into the list; any position below the list size
        // maps to itself.
        container.removeView(sliders.get(position % sliders.size()));
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    public View getView(int position) {
        return sliders.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        SliderItemView view = sliders.get(position);

        container.addView(view);
        return view;
    }

    public void removeAllSliders(){
        sliders.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Keeps the caller's list itself, so later addView calls change that list.
     */
    public SliderAdapter(List<SliderItemView> sliders) {
        this.sliders = sliders;

    }

    public int addView(SliderItemView view, int position) {
        sliders.add(position, view);
        return position;
    }
}
