/*
 * Serves a ViewPager from a list of ViewItem pages. instantiateItem adds a page's view to the
 * container and returns that same view as the page key; isViewFromObject matches by identity, and
 * destroyItem removes the view again. Every list change calls notifyDataSetChanged.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import cn.calsaza.uikit.ui.widget.pager.ViewItem;

import java.util.ArrayList;
import java.util.List;

class ItemPagerAdapter extends PagerAdapter {

    private final List<ViewItem> pages = new ArrayList<>();

    public ItemPagerAdapter() {}

    public void setPages(List<ViewItem> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        this.pages.remove(position);
        notifyDataSetChanged();
    }

    public void removePage(ViewItem page) {
        this.pages.remove(page);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With at least one page, every live page reports POSITION_NONE, so after
        // notifyDataSetChanged the pager destroys and re-instantiates all of them. An empty
        // adapter falls back to the PagerAdapter default.
        return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned key must be the exact view added here, because isViewFromObject and
        // destroyItem both treat the key as that view.
        container.addView(pages.get(position).getView());
        return pages.get(position).getView();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
