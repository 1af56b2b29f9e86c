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

    // A page is known by its fragment, so a list set anew shows its new fragments in place of the old ones.
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFragment() == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }
}
