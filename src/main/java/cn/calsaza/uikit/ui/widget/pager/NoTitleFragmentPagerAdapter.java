package cn.calsaza.uikit.ui.widget.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.calsaza.uikit.base.FragmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the fragments of a FragmentInfo list; pages have no titles.
 */
public class NoTitleFragmentPagerAdapter extends FragmentPagerAdapter {
    protected final List<FragmentInfo> items = new ArrayList<>();

    public NoTitleFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setItems(List<FragmentInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setFragments(List<FragmentInfo> items) {
        setItems(items);
    }

    public void setFragmentList(List<FragmentInfo> items) {
        setItems(items);
    }

    public void addItem(FragmentInfo item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
