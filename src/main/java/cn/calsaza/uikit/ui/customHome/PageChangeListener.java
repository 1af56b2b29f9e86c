/*
 * Tracks which home tab is selected and, on each selection, either sets up the tab's content the
 * first time or matches the refresh footer's no-more-data state to that tab.
 */
package cn.calsaza.uikit.ui.customHome;

import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.ui.customHome.widget.CHomePageTabView;

import java.util.List;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final CustomHomeFragment owner;
    private final CHomePageTabView tabView;

    PageChangeListener(CustomHomeFragment ownerRef, CHomePageTabView tabViewRef) {
        owner = ownerRef;
        tabView = tabViewRef;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentTabIndex = position;
        List<FragmentInfo> pagerFragmentList = tabView.getPagerFragmentList();
        if (pagerFragmentList != null && !pagerFragmentList.isEmpty()){
            // Indexes with the position just stored, so the position must lie within the list; a
            // missing tab or fragment stops here.
            FragmentInfo currentTab = pagerFragmentList.get(owner.currentTabIndex);
            if (currentTab == null || currentTab.getFragment() == null)return;
            // The casts require each tab fragment to implement ListTabListener and extend
            // BaseTabBindingFragment.
            ListTabListener listTabListener = (ListTabListener) currentTab.getFragment();
            // An enabled tab has not been set up yet: the flag is cleared and its content is
            // initialised once, so later visits skip this branch.
            if (currentTab.isEnabled()){
                pagerFragmentList.get(owner.currentTabIndex).setEnabled(false);
                BaseTabBindingFragment baseTabFragment = (BaseTabBindingFragment) currentTab.getFragment();
                baseTabFragment.initContentView(baseTabFragment.getView());
            }else {
                if (owner.getBinding() != null){
                    boolean canLoadMore = listTabListener.canLoadMore();
                    // When the tab can load more, the no-more-data state is reset on both the
                    // footer and the refresh layout; otherwise loading more is closed off.
                    if (canLoadMore){
                        owner.getBinding().loadingFooter.setNoMoreData(false);
                        owner.getBinding().refreshLayout.setNoMoreData(false);
                    }else{
                        owner.getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
