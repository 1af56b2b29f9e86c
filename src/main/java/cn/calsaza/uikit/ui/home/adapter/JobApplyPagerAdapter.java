/*
 * Feeds a ViewPager from a list of ViewItem pages, each of which supplies its own view and title.
 * Callers replace or remove pages, and each change calls notifyDataSetChanged so the pager queries
 * count, positions and views again.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import cn.calsaza.uikit.ui.widget.pager.ViewItem;

import java.util.ArrayList;
import java.util.List;

public class JobApplyPagerAdapter extends PagerAdapter
{

    private final List<ViewItem> pages = new ArrayList<>();

    public void setPages(List<ViewItem> pages)
    {
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public void removePageAt(int position)
    {
        pages.remove(position);
        notifyDataSetChanged();
    }

    public void removePage(ViewItem item)
    {
        pages.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object)
    {
        // Returning POSITION_NONE while pages exist makes the pager destroy and rebuild every page
        // after any change. With no pages, it falls back to the default result.
        return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position)
    {
        return pages.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The view is added here and removed in destroyItem, so it has no parent when the pager
        // adds it again.
        container.addView(pages.get(position).getView());
        return pages.get(position).getView();
    }
}
