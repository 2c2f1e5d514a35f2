/*
 * PagerAdapter showing a fixed list of prebuilt views as pages, adding a view to the container
 * when its page is created and removing it when the page is destroyed.
 */
package net.gartelor.energybar.adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the guide's ViewPager, one per view, in list order.
 */
public class ActivityGuideAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<View> mViews;

    public ActivityGuideAdapter(Context context, ArrayList<View> views) {
        mContext = context;
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison matches
        // a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so destroyItem must remove it before it can be added
        // again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
