/*
 * Shows a list of ready-made views as pager pages, each view serving as its own page key. Titles
 * come from each ViewItem, and setItems copies the given list, so later changes to the caller's
 * list do not reach the pager.
 */
package cn.calsaza.uikit.ui.widget.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over ViewItem pages; the title of each item is its page title.
 */
public class AutoFitPagerAdapter extends PagerAdapter {
    private final List<ViewItem> items = new ArrayList<>();

    public AutoFitPagerAdapter() {
    }

    public void setItems(List<ViewItem> items) {
        // A null list clears every page.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as gone after notifyDataSetChanged, so the pager destroys and
        // re-creates each page and a new list fully replaces the old views.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = items.get(position).getView();
        // A view can have only one parent, so it is detached first, for example from a container
        // that still holds it after a data change.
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
