/*
 * Shows a looping, auto-advancing banner carousel in a ViewPager, with a row of radio-button
 * indicators in a TabLayout. setBanners or updateBanners rebuild the pages. A list of two or more
 * gets a copy of the last banner in front and a copy of the first at the end, and the indicator
 * tabs are then rebuilt to match. startAutoPlay schedules autoScrollTask on the instance handler,
 * which advances one page per interval. Touches pause it, and resumeTask restarts it two seconds
 * after the last touch. The page change listener and the tab listener both map the two copy
 * positions back onto real pages, and stopAutoPlay drops the handler so every callback stops;
 * setBanners can also replace the Realm banner cache asynchronously.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

import android.content.Context;
import android.content.res.TypedArray;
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
import androidx.annotation.RestrictTo;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.BannerPresenter;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import io.realm.Realm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.search.realm.BannerEntity;
import app.search.realm.RealmManager;

import res.AppResources.DrawableRes2;
import res.AppResources.LayoutIds;
import res.AppResources.StyleableIds;
import res.AppResources.ViewIds;

public class AutoBannerLayout extends FrameLayout {

    /**
     * One handler per instance. stopAutoPlay sets it to null, and every task and touch callback
     * treats null as stopped.
     */
    private Handler handler = new Handler();
    private final Context context;
    /**
     * Pager index in the padded page list, from 0 to realCount + 1. It starts at 1, the first real
     * banner when looping is on, and onPageSelected keeps it in step with the pager.
     */
    private int currentPosition = 1;

    private static final int PAGE_START = 0;
    private static final int PAGE_FIRST = 1;

    /**
     * Delay between animated steps, and between polls while looping is off.
     */
    private final long autoPlayInterval = 2_000L;
    /**
     * Number of real banners, not counting the two loop copies, which sit at indices 0 and
     * realCount + 1.
     */
    private int realCount;
    /**
     * True only when more than one banner is shown; without it the task neither moves the pager
     * nor reads realCount.
     */
    private boolean loopEnabled = false;
    private boolean userTouching = false; // 标记用户触摸状态
    private boolean running = false; // 标记轮播相关任务是否运行状态

    private final List<Banner> banners = new ArrayList<>();

    private ScrollViewPager viewPager;
    private TabLayout tabLayout;
    private BannerPagerAdapter adapter;

    private float itemPadding;
    private float tabBottomMargin;
    private int indicatorStyle;

    /**
     * Uptime of the latest touch event on the pager; resumeTask measures its two-second quiet
     * period from this value.
     */
    private long lastTouchTime;

    private OnBannerClickListener clickListener;

    /**
     * Kept so that each tab rebuild can remove the previous listener before adding a new one,
     * leaving a single listener registered.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if(handler == null) return;
            // A touch ends the chain here without reposting, and resumeTask later starts a new
            // one.
            if(userTouching) return;
            if(!loopEnabled) {
                // Keeps checking until banners that can loop are loaded.
                handler.postDelayed(this,autoPlayInterval);
                return;
            }

            // Steps one page and wraps. With realCount 3, 1 goes to 2, 2 goes to 3, 3 goes to 4
            // (the copy of the first banner), and 4 or 0 goes to 1.
            currentPosition = (currentPosition%(realCount+1) + 1);

            // Reaching 1 means the pager was sitting on a copy, so it jumps there without
            // animation and reposts at once; the next visible step then animates without waiting a
            // full interval.
            if(currentPosition == PAGE_FIRST) {
                viewPager.setCurrentItem(currentPosition,false);
                handler.post(this);
            }else {
                viewPager.setCurrentItem(currentPosition,true);
                handler.postDelayed(this,autoPlayInterval);
            }
        }
    };

    //点击事件监听
    public interface OnBannerClickListener{
        void onBannerClick(String url);
    }

    /**
     * Finds the indicator radio button in an inflated tab view and sets its drawable by style: 1
     * picks the alternate selector and any other value the default. A new holder is built on every
     * check change, so the drawable is reapplied each time.
     */
    static class IndicatorHolder{

        private final RadioButton radioButton;

        IndicatorHolder(int indicatorStyle,View view){
            radioButton = view.findViewById(ViewIds.indicator_radio);

            if(indicatorStyle == 1) {
                radioButton.setButtonDrawable(DrawableRes2.selector_banner_indicator_alt);
            }else {
                radioButton.setButtonDrawable(DrawableRes2.selector_banner_indicator);
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private @interface LibraryOnly {
    }

    public AutoBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public AutoBannerLayout(@NonNull Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        readAttributes(attrs);
        initView();
    }

    private void setTabChecked(View view,boolean isChecked) {
        IndicatorHolder holder = new IndicatorHolder(indicatorStyle,view);
        holder.radioButton.setChecked(isChecked);
    }

    /**
     * Reads itemPadding and tabBottomMargin as pixel dimensions and indicatorStyle as an int, each
     * defaulting to 0 when unset. recycle releases the TypedArray after the reads.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.AutoBannerLayout);
        itemPadding = typedArray.getDimension(StyleableIds.AutoBannerLayout_itemPadding, 0);
        tabBottomMargin = typedArray.getDimension(StyleableIds.AutoBannerLayout_tabBottomMargin, 0);
        indicatorStyle = typedArray.getInt(StyleableIds.AutoBannerLayout_indicatorStyle, 0);
        typedArray.recycle();
    }

    /**
     * Gives every tab except the loop copies at 0 and count - 1 a radio indicator, and selects tab
     * 1. Because setupWithViewPager links tab selection to the pager, that selection also moves
     * the pager to the first real banner. A missing tab ends the method before the selection
     * listener is installed.
     */
    private void setupTabs(TabLayout tabLayout,PagerAdapter adapter) {
        int count = adapter.getCount();

        for (int i = 0;i < count;i++) {
            View customTabView = View.inflate(context, LayoutIds.item_banner_indicator,null);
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

        if(tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                int currentIndex = tabLayout.getSelectedTabPosition();
                // Selecting a copy checks the indicator of the real page it mirrors: the last tab
                // maps to tab 1 and tab 0 maps to tab count - 2. With 3 banners count is 5, so tab
                // 4 checks tab 1 and tab 0 checks tab 3.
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
                // Copy tabs carry no custom view, so leaving them unchecks nothing.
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

    private void initView() {
        View inflate = View.inflate(context, LayoutIds.layout_auto_banner,this);

        viewPager = inflate.findViewById(ViewIds.view_pager);
        // Leaves a 15 dp gap between adjacent pages.
        viewPager.setPageMargin(DensityUtil.dp2px(context,15));
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setScrollDuration(400);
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
                // Once the pager settles, or the user starts dragging, a copy page is swapped for
                // its real twin without animation, so a swipe never runs past the padded ends.
                // With realCount 3, position 4 becomes 1 and position 0 becomes 3.
                if(state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING){
                    if(currentPosition == realCount + 1) {
                        viewPager.setCurrentItem(PAGE_FIRST,false);
                    }else if(currentPosition == 0) {
                        viewPager.setCurrentItem(realCount,false);
                    }
                }
            }
        });
        viewPager.setOnTouchListener(this::onPagerTouch);

        tabLayout = inflate.findViewById(ViewIds.tab_layout);
        // Tabs are populated from the pager's adapter, so after each rebuild the tab count follows
        // the page count.
        tabLayout.setupWithViewPager(viewPager);

        // Applies the bottom margin only when the attribute gave a positive size; the cast
        // requires the tab layout's params to be margin params.
        if(tabBottomMargin > 0) {
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) tabLayout.getLayoutParams();
            params.bottomMargin = (int)tabBottomMargin;
            tabLayout.setLayoutParams(params);
        }
    }

    /**
     * Runs on every touch event. It marks the user as touching and pushes the resume back to two
     * seconds after this event. Returning false leaves the event to the pager, so swiping still
     * works, and a null handler means autoplay was stopped, so touches then do nothing.
     */
    private boolean onPagerTouch(View v, MotionEvent event) {
        // The handler created with the instance is non-null before any start, so touches at that
        // point still schedule resumeTask, which then starts the scroll chain.
        if(handler == null) return false;
        userTouching = true;
        handler.removeCallbacks(resumeTask);
        lastTouchTime = SystemClock.uptimeMillis();
        handler.postDelayed(resumeTask,2000);
        return false;
    }

    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if(handler == null) return;
            // Time past the expected 2 s resume point. Autoplay resumes once it has passed,
            // however late this runs.
            long timeGap = SystemClock.uptimeMillis() - lastTouchTime - 2000;
            if(timeGap >= 0){
                userTouching = false;
                // Removing first keeps a single chain when a tick is still pending.
                handler.removeCallbacks(autoScrollTask);
                handler.post(autoScrollTask);
            }
        }
    };

    /**
     * Clicks on real pages forward the banner URL to the listener; with no listener set they are
     * dropped.
     */
    private void onItemClick(String url) {
        if(clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    /**
     * Handles clicks on the copy at the end of the list, which shows the first banner.
     */
    private void onFirstItemClick(String url) {
        if(clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    /**
     * Handles clicks on the copy at index 0, which shows the last banner.
     */
    private void onLastItemClick(String url) {
        if(clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    /**
     * Runs inside the transaction and replaces the whole cached table with the rows in res.
     */
    private void saveBannersToRealm(List res,Realm realm) {
        // Because the delete comes first, an empty res leaves the cache empty.
        realm.where(BannerEntity.class).findAll().deleteAllFromRealm();

        if(!res.isEmpty()) {
            // The raw list is cast to Banner, and each stored row keeps only the image URL and the
            // link.
            for (Banner banner : (List<Banner>) res) {
                realm.insert(new BannerEntity(banner.getBannerUrl(),
                        banner.getLink()));
            }
        }
    }

    private void setupPages(List<Banner> list) {

        // Null or empty input leaves the current pages, realCount and loopEnabled untouched.
        if(list == null || list.isEmpty()) {
            return;
        }

        // itemPadding was read in pixels and is converted to dp before it reaches BannerPresenter.
        int padding = DensityUtil.px2dp(context,itemPadding);

        List<View> pages = new ArrayList<>();
        List<View> views = new ArrayList<>();

        for (int i = 0;i < list.size();i++) {
            BannerPresenter presenter = new BannerPresenter(context,list.get(i),padding);
            presenter.setListener(this::onItemClick);
            views.add(presenter.getRootView());
        }

        realCount = views.size();

        // A single banner gets no copies and no indicator, and loopEnabled false makes the
        // autoplay task only poll.
        if(realCount <= 1) {
            loopEnabled = false;
            tabLayout.setVisibility(GONE);
            pages.addAll(views);
        }else {
            loopEnabled = true;
            tabLayout.setVisibility(VISIBLE);

            BannerPresenter first = new BannerPresenter(context,list.get(0),padding);
            first.setListener(this::onFirstItemClick);
            BannerPresenter last = new BannerPresenter(context,list.get(list.size()-1),padding);
            last.setListener(this::onLastItemClick);

            // The order matters: the last-banner copy at 0, real banners at 1 to realCount, and
            // the first-banner copy at realCount + 1. The step formula and the scroll listener
            // both rely on this layout.
            pages.add(last.getRootView());
            pages.addAll(views);
            pages.add(first.getRootView());
        }
        adapter = null;
        // A fresh adapter is made for every rebuild, and its views are set after it is attached to
        // the pager.
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        adapter.setViews(pages);
    }

    public void setBanners(List<Banner> list, boolean saveInCache) {
        // Null or empty input hides the whole layout and keeps the previous pages.
        if(list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        banners.clear();
        banners.addAll(list);

        if(saveInCache) {
            // Writes the caller's list in a background Realm transaction that replaces the cache;
            // the UI rebuild below does not wait for it.
            RealmManager.getInstance().executeTransactionAsync(
                    (realm)->{
                        saveBannersToRealm(list,realm);
                    });
        }
        // Tabs are cleared before the pages are rebuilt and re-indicated after, so setupTabs sees
        // one tab per new page.
        tabLayout.removeAllTabs();
        setupPages(banners);
        setupTabs(tabLayout,adapter);
        TabIndicatorUtils.setTabEndSpacing(context,tabLayout,8);
    }

    /**
     * The running flag stops a second call from starting a second chain. A start makes a new
     * handler when stopAutoPlay has dropped the old one, and drops a chain a touch started before.
     */
    public void startAutoPlay() {
        if(running) {
            return;
        }
        running = true;
        if(handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(autoScrollTask);
        // The first tick comes two seconds after the start.
        handler.postDelayed(autoScrollTask,2000);
    }

    public void stopAutoPlay() {
        if(!running) {
            return;
        }
        running = false;

        if(handler != null) {
            // Clears every pending post on this handler, resumeTask included, so no touch can
            // restart scrolling until the next startAutoPlay.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    public void setOnClickBannerListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Runs the same rebuild as setBanners but leaves the Realm cache and the autoplay state as
     * they are.
     */
    public void updateBanners(List<Banner> bannerEntities) {
        if(bannerEntities == null || bannerEntities.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        banners.clear();
        banners.addAll(bannerEntities);

        tabLayout.removeAllTabs();
        setupPages(banners);
        setupTabs(tabLayout,adapter);
        TabIndicatorUtils.setTabEndSpacing(context,tabLayout,8);
    }
}
