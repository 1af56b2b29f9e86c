/*
 * Shows a looping banner carousel on a BaseView, whose context field it uses. setBanners builds
 * the padded page list, with copies of the last and first banner around the real ones, moves the
 * pager to the tracked position and rebuilds the indicator tabs. When autoplay is running it also
 * restarts the tick. autoScrollTask and resumeTask run on a handler shared by all instances,
 * advancing one page every three seconds and pausing for three seconds after a touch. Banner
 * clicks open the URL through the fragment set with setPossessFragment.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.BannerPresenter;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import res.AppResources.DrawableRes2;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

public class Home6AutoBannerLayout extends BaseView implements ViewPager.PageTransformer {

    /**
     * Static and shared by every instance. stopAutoPlay removes only this instance's tasks from it.
     */
    private static final Handler handler = new Handler();
    /**
     * Receives banner clicks through openLoadPage; while it is null, clicks are ignored.
     */
    private BaseFragment possessFragment;
    /**
     * Pager index in the padded list, from 0 to realCount + 1. It starts at the first real page,
     * and setupPages reuses it when a new list arrives.
     */
    private int currentPosition = 1;

    /**
     * Three seconds between animated steps, before the first tick, and before a tick restarted by
     * setBanners.
     */
    private final long autoPlayInterval = 3_000L;
    private int realCount;
    private boolean loopEnabled = false;
    private boolean userTouching = false; // 标记用户触摸状态
    private boolean running = false; // 标记轮播相关任务是否运行状态

    private final List<Banner> banners = new ArrayList<>();

    private ScrollViewPager viewPager;
    private TabLayout tabLayout;
    private BannerPagerAdapter adapter;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private long lastTouchTime;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if(userTouching) return;
            // With one banner or none, the chain ends here instead of polling; setBanners reposts
            // it when autoplay is running.
            if(!loopEnabled) return;

            // Steps one page and wraps. With realCount 4, 4 goes to 5 (the first-banner copy), and
            // 5 or 0 then goes to 1.
            currentPosition = (currentPosition%(realCount+1) + 1);

            // Landing on 1 follows a copy page, so the jump is instant and the next step is posted
            // at once.
            if(currentPosition == 1) {
                viewPager.setCurrentItem(currentPosition,false);
                Home6AutoBannerLayout.handler.post(this);
            }else {
                viewPager.setCurrentItem(currentPosition,true);
                Home6AutoBannerLayout.handler.postDelayed(this,autoPlayInterval);
            }
        }
    };

    /**
     * Finds the indicator radio button in an inflated tab view and sets its selector;
     * setTabChecked builds a new holder on every call.
     */
    static class IndicatorHolder{

        private final RadioButton radioButton;

        IndicatorHolder(View view){
            radioButton = view.findViewById(ViewIds.rb_indicator);
            radioButton.setButtonDrawable(DrawableRes2.selector_home6_banner_indicator);
        }
    }

    public Home6AutoBannerLayout(@NonNull Context context) {
        super(context);
    }

    public Home6AutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Home6AutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The copies at 0 and count - 1 get no indicator, and tab 1 is selected and checked. The
     * listener maps a selected copy onto its real page's indicator: with 4 banners count is 6, so
     * tab 5 checks tab 1 and tab 0 checks tab 4. A missing tab returns before the listener is
     * registered.
     */
    private void setupTabs(TabLayout tabLayout,PagerAdapter adapter) {
        int count = adapter.getCount();

        for (int i = 0;i < count;i++) {
            View customTabView = View.inflate(context, LayoutIds.item_home6_banner_indicator,null);
            setTabChecked(customTabView,false);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab == null) {
                return;
            }
            if(i == 0 || i == count -1){
                tab.setCustomView(null);
            }else {
                tab.setCustomView(customTabView);
            }
            if(i == 1){
                tab.select();
                setTabChecked(customTabView,true);
            }
        }

        // Removing the previous listener keeps rebuilds from stacking up listeners.
        if(tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                int currentIndex = tabLayout.getSelectedTabPosition();
                if(currentIndex == count - 1) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(1);
                    if(tabAt != null){
                        customView = tabAt.getCustomView();
                    }else {
                        customView = null;
                    }
                }else if(currentIndex == 0){
                    TabLayout.Tab tabAt = tabLayout.getTabAt(count - 2);
                    if(tabAt != null){
                        customView = tabAt.getCustomView();
                    }else {
                        customView = null;
                    }
                }
                if(customView == null) {
                    return;
                }
                setTabChecked(customView,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if(customView == null) {
                    return;
                }
                setTabChecked(customView,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Ignored unless autoplay is running. Each touch event pushes the resume to three seconds
     * after itself, and returning false lets the pager still handle the touch.
     */
    private boolean onPagerTouch(View v, MotionEvent event) {
        if(!running) return false;
        userTouching = true;
        handler.removeCallbacks(resumeTask);
        lastTouchTime = SystemClock.uptimeMillis();
        Home6AutoBannerLayout.handler.postDelayed(resumeTask,3_000);
        return false;
    }

    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            // Resumes once the expected 3 s point has passed, however late this runs.
            long timeGap = SystemClock.uptimeMillis() - lastTouchTime - 3_000;
            if(timeGap >= 0){
                userTouching = false;
                // Posting without delay restarts stepping right after the quiet period.
                handler.post(autoScrollTask);
            }
        }
    };

    /**
     * Real pages and both copies route clicks the same way, to the owning fragment.
     */
    private void onItemClick(String url) {
        if(possessFragment != null) {
            possessFragment.openLoadPage(url);
        }
    }

    private void onFirstItemClick(String url) {
        if(possessFragment != null) {
            possessFragment.openLoadPage(url);
        }
    }

    private void onLastItemClick(String url) {
        if(possessFragment != null) {
            possessFragment.openLoadPage(url);
        }
    }

    /**
     * Expects a non-empty list, since setBanners filters out null and empty lists; each presenter
     * gets a fixed padding of 9.
     */
    private void setupPages(List<Banner> list) {

        List<View> pages = new ArrayList<>();
        List<View> views = new ArrayList<>();

        for (int i = 0;i < list.size();i++) {
            BannerPresenter presenter = new BannerPresenter(context,list.get(i),9);
            presenter.setListener(this::onItemClick);
            views.add(presenter.getRootView());
        }

        realCount = views.size();

        // A single banner is shown alone, with no copies or indicator, and the autoplay chain
        // stops at its next tick.
        if(realCount <= 1) {
            loopEnabled = false;
            tabLayout.setVisibility(GONE);
            pages.addAll(views);
        }else {
            loopEnabled = true;
            tabLayout.setVisibility(VISIBLE);

            BannerPresenter first = new BannerPresenter(context,list.get(0),9);
            first.setListener(this::onFirstItemClick);
            BannerPresenter last = new BannerPresenter(context,list.get(list.size()-1),9);
            last.setListener(this::onLastItemClick);

            // Places the copy of the last banner at 0, the real pages at 1 to realCount, and the
            // copy of the first at realCount + 1.
            pages.add(last.getRootView());
            pages.addAll(views);
            pages.add(first.getRootView());
        }
        adapter = null;
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        adapter.setViews(pages);

        // Moves the new pager to the tracked index: 1 on first use, otherwise the index kept from
        // the previous list.
        viewPager.setCurrentItem(currentPosition);
    }

    private void setTabChecked(View view,boolean isChecked) {
        IndicatorHolder holder = new IndicatorHolder(view);
        holder.radioButton.setChecked(isChecked);
    }

    @Override
    public void initView() {

        View inflate = View.inflate(context, LayoutIds.layout_home6_auto_banner,this);
        viewPager = getView(inflate,ViewIds.view_pager);
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setScrollDuration(400);
        // Sets 12 dp side margins on the pager, a 12 dp page gap and three offscreen pages per
        // side. The cast requires the pager's params to be FrameLayout params.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams)layoutParams;
        marginLayoutParams.leftMargin = DensityUtil.dp2px(context,12);
        marginLayoutParams.rightMargin = DensityUtil.dp2px(context,12);
        viewPager.setLayoutParams(marginLayoutParams);
        viewPager.setPageMargin(DensityUtil.dp2px(context,12));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once the pager settles, or a drag starts, a copy page is swapped for its real
                // twin without animation. With realCount 4, 5 becomes 1 and 0 becomes 4.
                if(state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING){
                    if(currentPosition == realCount + 1) {
                        viewPager.setCurrentItem(1,false);
                    }else if(currentPosition == 0) {
                        viewPager.setCurrentItem(realCount,false);
                    }
                }
            }
        });
        viewPager.setOnTouchListener(this::onPagerTouch);

        tabLayout = inflate.findViewById(ViewIds.tab_layout);
        // Tabs are populated from the pager's adapter, so they follow the page count.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    public void setBanners(List<Banner> list) {
        if(list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        banners.clear();
        banners.addAll(list);

        // Tabs are cleared before the pages are rebuilt, so setupTabs sees one tab per new page.
        tabLayout.removeAllTabs();
        setupPages(banners);
        setupTabs(tabLayout,adapter);
        TabIndicatorUtils.setTabEndSpacing(context,tabLayout,5);
        // Restarts the interval for the new list, which also revives a chain that a single-banner
        // list had ended.
        if(running && !userTouching) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask,autoPlayInterval);
        }
    }

    /**
     * The first tick comes one interval after start.
     */
    public void startAutoPlay() {
        if(running) {
            return;
        }
        running = true;
        handler.postDelayed(autoScrollTask,autoPlayInterval);
    }

    public void stopAutoPlay() {
        if(!running) {
            return;
        }
        running = false;

        handler.removeCallbacks(autoScrollTask);
        handler.removeCallbacks(resumeTask);
    }

    /**
     * Empty BaseView hook; nothing is prepared before the view is built.
     */
    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Empty BaseView hook; site text config does not change this view.
     */
    @Override
    public void refreshText(TextSiteConfigResp resp) {

    }

    /**
     * Leaves pages untransformed; initView registers it with reverse drawing order.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
    }
}
