/*
 * Serves a fixed list of prebuilt page views to a ViewPager. setViews replaces the list and
 * notifies the pager. instantiateItem adds the view at a position to the container and returns
 * that view as the page key, and destroyItem removes it again.
 */
package cn.calsaza.uikit.ui.widget.face;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

class FacePagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    public void setViews(List<View> newViews) {
        views.clear();
        views.addAll(newViews);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough, because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
