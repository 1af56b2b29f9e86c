/*
 * Feeds a ViewPager a list of prebuilt page views. Each of the three setters replaces the whole
 * list and calls notifyDataSetChanged; because every page then reports POSITION_NONE, the pager
 * destroys and rebuilds all pages from the new list. The page object is the view itself, so
 * instantiateItem adds that view and isViewFromObject compares by identity.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over ready-made page views (function grids, banners). A new list replaces every page.
 */
public class FuncPagerAdapter extends PagerAdapter {
    /**
     * Holds its own copy of the references, so later changes to the caller's list do not reach the
     * pager.
     */
    protected final List<View> views = new ArrayList<>();

    public FuncPagerAdapter() {
    }

    public void setViews(List<View> views) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        notifyDataSetChanged();
    }

    public void setPages(List<View> views) {
        setViews(views);
    }

    public void setPageViews(List<View> views) {
        setViews(views);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is rebuilt on notifyDataSetChanged, so replaced views take effect.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so a view still attached to another container is
        // detached before it is added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
