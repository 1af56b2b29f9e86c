package cn.calsaza.uikit.ui.widget.pager;

import androidx.fragment.app.FragmentManager;

/**
 * Pager over the fragments of a FragmentInfo list; each page's title is its FragmentInfo tag.
 */
public class TitleFragmentPagerAdapter extends NoTitleFragmentPagerAdapter {

    public TitleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public String getPageTitle(int position) {
        return items.get(position).getTag();
    }
}
