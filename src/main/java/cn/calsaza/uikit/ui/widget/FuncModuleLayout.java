/*
 * A LinearLayout that pages a list of function entries, ten per page, in a ViewPager with a
 * TabLayout indicator, and forwards entry taps to an OnModuleClickListener. showModules and
 * setModulesAndSave install a fresh adapter and copy the list. They build one FuncPresenter view
 * per page in populatePages, then give each tab a custom radio-button view in setupTabs. Lists of
 * one or fewer entries hide the whole layout, and ten or fewer hide the tabs. setModulesAndSave
 * can also replace the stored HomeBannerModel rows in Realm with the new list in an asynchronous
 * transaction.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.viewpager.widget.PagerAdapter;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.FuncPresenter;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import res.R;
import app.search.realm.HomeBannerModel;
import app.search.realm.RealmManager;
import app.util.TabIndicatorUtils;

public class FuncModuleLayout extends LinearLayout {
    /**
     * Source-only marker annotation restricted to library scope. It has no members.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface LibraryApi {

    }

    public static final int SLOT_16 = 16;
    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;
    public static final int SLOT_7 = 7;
    public static final int SLOT_8 = 8;
    public static final int SLOT_9 = 9;
    public static final int SLOT_10 = 10;
    public static final int SLOT_11 = 11;
    public static final int SLOT_12 = 12;
    public static final int SLOT_13 = 13;
    public static final int SLOT_14 = 14;
    public static final int SLOT_15 = 15;
    /**
     * Entries per page. The ten-entry tab-visibility threshold below matches this value, so tabs
     * show only when there is more than one page.
     */
    private static final int pageSize = 10;
    private final Context context;
    private final List<FuncResp> funcList = new ArrayList<>();
    /**
     * Read from func_module_style, default 0, and passed unchanged to every FuncPresenter page.
     */
    private final int layoutStyle;
    private OnModuleClickListener clickListener;
    private AutoMaxHeightViewPager pager;
    private FuncPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * Used as the button drawable of every tab's radio button. Defaults to func_tab_indicator.
     */
    private int iconResId;
    private Drawable iconDrawable;
    /**
     * Kept in a field so that setupTabs can detach the previous listener before adding a new one,
     * leaving exactly one styling listener after repeated calls.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public FuncModuleLayout(Context context) {
        this(context, null);
    }

    public FuncModuleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncModuleLayout(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FuncModuleLayout);
        layoutStyle = typedArray.getInt(R.styleable.FuncModuleLayout_func_module_style, 0);
        iconResId = typedArray.getResourceId(
                R.styleable.FuncModuleLayout_tab_icon,
                R.drawable.func_tab_indicator);
        iconDrawable = ImageUtils.getDrawableById(context, iconResId);
        typedArray.recycle();
        // Inflation and pager wiring happen last, after the attributes are read.
        initViews();
    }

    /**
     * Expects the tabs created by setupWithViewPager for the adapter's pages. Each one gets a
     * freshly inflated item_func_tab view, and the first is selected and checked.
     */
    private void setupTabs(@NonNull TabLayout tabLayout,
                           @NonNull PagerAdapter pagerAdapter) {
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tabView = View.inflate(context,
                    R.layout.item_func_tab,
                    null);
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // Tabs missing at an index are skipped and receive no custom view.
            if (null != tabAt) {
                tabAt.setCustomView(tabView);
                if (i == 0) {
                    tabAt.select();
                    updateTabStyle(tabView, true);
                } else {
                    updateTabStyle(tabView, false);
                }
            }
        }
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (null == tabView) return;
                updateTabStyle(tabView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (null == tabView) return;
                updateTabStyle(tabView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void initViews() {
        // Inflating with this as the root attaches layout_func_module's views as children of this
        // layout.
        View view = View.inflate(context, R.layout.layout_func_module, this);
        pager = view.findViewById(R.id.func_view_pager);
        pagerAdapter = new FuncPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.setScrollDuration(600);
        tabLayout = view.findViewById(R.id.func_tab_layout);
        // Links the tabs to the pager, so the tab set follows the pager's adapter pages.
        tabLayout.setupWithViewPager(pager);
    }

    /**
     * Called inside the Realm transaction. All HomeBannerModel rows are deleted first, so the
     * table mirrors the latest list, and an empty list leaves it empty.
     */
    private void saveFuncsToRealm(List<FuncResp> funcList, Realm realm) {
        RealmResults<HomeBannerModel> homeBannerModels =
                realm.where(HomeBannerModel.class).findAll();
        homeBannerModels.deleteAllFromRealm();
        if (funcList.isEmpty()) return;
        for (FuncResp funcResp : funcList) {
            HomeBannerModel homeBannerModel = new HomeBannerModel(funcResp.getName(),
                    funcResp.getIconUrl(), funcResp.getUrl());
            realm.insert(homeBannerModel);
        }
    }

    /**
     * The index is not used. A tap with no listener or a null entry is ignored.
     */
    private void onModuleClicked(int index, FuncResp funcResp) {
        if (null == clickListener || null == funcResp) return;
        clickListener.onModuleClick(funcResp);
    }

    private void populatePages(List<FuncResp> funcList) {
        List<View> views = new ArrayList<>();
        int size = funcList.size();
        // Page count rounds up. For example, 23 entries give ceil(2.3) = 3 pages.
        int pageNumber = (int) Math.ceil((float) size / pageSize);
        for (int i = 0; i < pageNumber; i++) {
            int start = i * pageSize;
            int remaining = size - start;
            int fullPages = remaining / pageSize;
            int lastPageSize = remaining % pageSize;
            // Traced for 23 entries: page 0 is 0..10, page 1 is 10..20, and page 2 has remaining
            // 3, so fullPages is 0 and it is 20..23. With exactly 20 entries the last page takes
            // the else branch, 10..20, and no empty page is made.
            if (fullPages == 0) {
                FuncPresenter funcPresenter =
                        new FuncPresenter(context, layoutStyle,
                                funcList.subList(start, lastPageSize + start));
                views.add(funcPresenter.getRootView());
                funcPresenter.setListener(this::onModuleClicked);
            } else {
                FuncPresenter funcPresenter =
                        new FuncPresenter(context, layoutStyle,
                                funcList.subList(start, (i + 1) * pageSize));
                views.add(funcPresenter.getRootView());
                funcPresenter.setListener(this::onModuleClicked);
            }
        }
        pagerAdapter.setViews(views);
    }

    /**
     * A new holder is built on every call and finds check_radio in the tab view. The checked state
     * marks the selected page.
     */
    private void updateTabStyle(View tabView, boolean highlight) {
        ModuleTabHolder tabHolder = new ModuleTabHolder(tabView);
        tabHolder.radioButton.setButtonDrawable(iconResId);
        tabHolder.radioButton.setChecked(highlight);
    }

    public void showModules(List<FuncResp> funcList) {
        // Null or single-entry lists hide the layout and leave the previous pages in place.
        if (null == funcList || funcList.size() <= 1) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // A fresh adapter is installed on every call so that pages from an earlier list are
        // dropped.
        pagerAdapter = new FuncPagerAdapter();
        pager.setAdapter(pagerAdapter);
        this.funcList.clear();
        this.funcList.addAll(funcList);
        tabLayout.removeAllTabs();
        populatePages(this.funcList);
        // Must follow populatePages, because the tabs styled here correspond to the pages set on
        // the adapter.
        setupTabs(tabLayout, pagerAdapter);
        TabIndicatorUtils.setTabSpacing(context, tabLayout, 4.0F, 4.0F);
        tabLayout.setVisibility(funcList.size() <= 10 ? View.GONE : View.VISIBLE);
    }

    public void setModules(List<FuncResp> funcList) {
        setModulesAndSave(funcList, false);
    }

    public void setModulesAndSave(List<FuncResp> funcList, boolean storage) {
        // Unlike showModules, funcList must be non-null here, because size() is called without a
        // check.
        if (funcList.size() <= 1) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        pagerAdapter = new FuncPagerAdapter();
        pager.setAdapter(pagerAdapter);
        this.funcList.clear();
        this.funcList.addAll(funcList);
        if (storage) {
            // The write runs asynchronously on Realm's transaction, and the page setup below
            // continues without waiting for it.
            RealmManager.getRealm().executeTransactionAsync(realm ->
                    saveFuncsToRealm(funcList, realm));
        }
        tabLayout.removeAllTabs();
        populatePages(this.funcList);
        setupTabs(tabLayout, pagerAdapter);
        TabIndicatorUtils.setTabSpacing(context, tabLayout, 4.0F, 4.0F);
        tabLayout.setVisibility(funcList.size() <= 10 ? View.GONE : View.VISIBLE);
    }

    public void setOnClickModuleListener(OnModuleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Wraps a tab's custom view to reach its radio button.
     */
    static class ModuleTabHolder {

        private final RadioButton radioButton;

        ModuleTabHolder(View itemView) {
            radioButton = itemView.findViewById(R.id.check_radio);
        }

    }

    /**
     * Receives the entry whose page item was tapped, never null.
     */
    public interface OnModuleClickListener {
        void onModuleClick(@NonNull FuncResp funcResp);
    }
}
