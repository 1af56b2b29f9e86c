/*
 * Renders a home-page card of shortcut buttons in one of two modes chosen by the card's slide
 * flag: a horizontally scrolling grid (a RecyclerView inside a scroll view, with a moving
 * indicator bar and tag labels overlaid on the icons) or a ViewPager of fixed-size pages with
 * custom dot tabs. bindCard is the entry point: it lays out the header, then setAttrs reads the
 * layout fields and builds the adapter for the chosen mode, then showButtons fills it. That order
 * matters, because showButtons reads slide, itemsPerPage and the adapters that setAttrs sets.
 * Button and "more" clicks open links through HomeLinkRouter, except in DIY preview mode, where
 * the activity only shows a hint. refreshText pushes the site's text config to the title, the
 * slide adapter and every page presenter.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeNormalBtnNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeGroupNavBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeGroupNavTabBinding;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeSlideNormalGroupBtnAdapter;
import cn.calsaza.uikit.ui.customHome.presenter.NormalBtnNavPresenter;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollGridLayoutManager;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

public class CHomeNormalGroupBtnView extends BaseBindingView<ViewCustomHomeGroupNavBinding> {

    public CHomeNormalGroupBtnView(@NonNull Context context) {
        super(context);
    }

    public CHomeNormalGroupBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeNormalGroupBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 可以滑动否
    private boolean slide;
    // 选中指示器的颜色
    private String tabSelectedColor;
    // 是否显示卡片样式
    private boolean showCardStyle;
    // 行数
    private int layoutLineCount;
    // 列数
    private int columnCount;
    /**
     * Rows times columns, set in setAttrs; it is the page size for paging, and in slide mode it
     * decides whether the scroll indicator is shown.
     */
    private int itemsPerPage = 0;
    // 卡片的数据
    private CustomHomeNormalBtnNavCardResp card;
    /**
     * Taken from the fragment in setPossessFragment; while it is null, the preview check is
     * skipped and clicks on "more" do nothing.
     */
    private BaseActivity activity;
    private CustomHomeFragment fragment;

    /**
     * Both distances are set to 10dp in initConfigBeforeView; onHorizontalScrolled maps the scroll
     * position onto the track width.
     */
    private float indicatorTrackWidth;//选中指示器运动的最大距离
    private float defaultScrollRange;//默认scroll滑动的范围
    private float scrollRange;//浏览区域的可滑动的范围
    private float scrollOffset;//浏览区域距离最左边的距离

    /**
     * Copy of the buttons last given to the paged mode, so the pages do not hold the caller's
     * list.
     */
    private final List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> btnList = new ArrayList<>();
    private CHomeSlideNormalGroupBtnAdapter slideAdapter;
    private FuncPagerAdapter pagerAdapter;
    /**
     * Window y of the first grid child, recorded in the layout pass so each tag's top margin is
     * measured from the grid's top edge.
     */
    private int firstItemTop = 0;//第一个子条目在窗口中的y坐标(用于确定tag的y)
    private int btnCount = 0;//添加的快捷导航配置的个数
    /**
     * One presenter per ViewPager page, rebuilt on each bind so refreshText reaches only the
     * current pages.
     */
    private List<NormalBtnNavPresenter> pagePresenters = new ArrayList<>();
    /**
     * Kept so setupTabs can unregister the previous listener and listeners don't stack up across
     * rebinds.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Tag labels added to secondRelativeLayout; they are removed and recreated on each layout pass
     * of the grid.
     */
    private final List<View> tagViews = new ArrayList<>();
    private String defaultTitle;
    @Override
    public void initConfigBeforeView() {
        // Fixed 10dp track: the indicator bar moves at most this far, whatever the content width.
        indicatorTrackWidth = DensityUtil.dpToPx(context, 10);
        defaultScrollRange = DensityUtil.dpToPx(context, 10);
        // Loads the cached site text config so defaultTitle exists before any card is bound.
        final TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfigResp);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null config falls back to the bundled string resource, so the title never depends on
        // the server having sent text.
        defaultTitle = (siteConfig == null) ? context.getString(AppResources.string.nav_default_title) : siteConfig.getTextTitle();

        // The title is rewritten only when a card is bound and shows its header; a card with an
        // empty title gets the default.
        if (card != null) {
            if (card.isShowTitle()) {
                if (getBinding() != null) {
                    getBinding().firstText.setText(TextUtils.isEmpty(card.getTitle()) ? defaultTitle : card.getTitle());
                }
            }
        }
        if (slideAdapter != null) {
            slideAdapter.refreshText(siteConfig);
        }
        // Null presenters are skipped; each page presenter applies the new text to its own
        // buttons.
        if (pagePresenters != null && !pagePresenters.isEmpty()) {
            for (NormalBtnNavPresenter presenter : pagePresenters) {
                if (presenter == null) {
                    continue;
                }
                presenter.applyTextConfig(siteConfig);
            }
        }
    }

    /**
     * Adds one tag label for the grid item at position, placed with leftMargin and topMargin
     * relative to secondRelativeLayout; it does nothing when the item is null, has no tag text, or
     * has tags turned off.
     */
    private void addTagView(int position, int leftMargin, int topMargin) {
        // With 4 columns the tag may run to 5 ems, otherwise 4; longer text is cut with an
        // ellipsis.
        int maxEm = 4;
        if (columnCount == 4) {
            maxEm = 5;
        }
        CustomHomeNormalBtnNavCardResp.NormalNavBtn btnItem = slideAdapter.getItem(position);
        if (btnItem == null) {
            return;
        }
        String itemTagText = btnItem.getTagText();
        boolean isShowTag = btnItem.isShowTag();
        if (!TextUtils.isEmpty(itemTagText) && isShowTag) {
            String tagTextColor = btnItem.getTagTextColor();
            // Missing colours fall back to fixed text and background colours; Color.parseColor
            // throws on a malformed non-empty value.
            if (TextUtils.isEmpty(tagTextColor)) {
                tagTextColor = "#FFFFFFFF";
            }
            String tagBgColor = btnItem.getTagBgColor();
            if (TextUtils.isEmpty(tagBgColor)) {
                tagBgColor = "#FFFB3823";
            }
            // 创建 TextView
            TextView textView = new TextView(context);
            textView.setMaxLines(1);
            textView.setMaxEms(maxEm);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(itemTagText);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor(tagTextColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setPadding(DensityUtil.dpToPx(context, 6), 0, DensityUtil.dpToPx(context, 5), 0);
            // 定义 LayoutParams，使得宽度根据内容自适应
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 17));
            // Negative offsets are clamped to 0, then the tag is pushed 3dp below the icon top.
            params.topMargin = Math.max(topMargin, 0) + DensityUtil.dpToPx(context, 3);
            // (position + 1) % columnCount == 0 picks the positions the code treats as last in a
            // row, e.g. positions 3 and 7 with 4 columns.
            if ((position + 1) % columnCount == 0) {
                // This reads the tag text of position - 1, the item just before this one.
                String nextItemTagText = slideAdapter.getItemTagText(position - 1);
                // If the item before has no tag, the tag may shift left to stay on screen; its
                // width is known only after layout, so the check waits for a global layout pass.
                if (TextUtils.isEmpty(nextItemTagText)) {
                    TextView finalTextView1 = textView;
                    textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed at once so the adjustment runs a single time;
                            // setLayoutParams below would otherwise trigger it again.
                            finalTextView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            float margin = card == null ? 0.f : card.getHorizontalMargin();
                            // Space from the tag's start to the card's right edge. E.g. window
                            // 1080px, margin 12dp = 36px at density 3, leftMargin 950: space =
                            // 1080 - 36 - 950 = 94.
                            float spaceWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, margin) - leftMargin;
                            // Measured width plus 11dp of slack. E.g. 80 + 33 = 113 > 94, so the
                            // start moves left by 19 to 931 and the tag ends inside the card.
                            float tagWidth = (finalTextView1.getMeasuredWidth() + DensityUtil.dpToPx(context, 11));
                            if (spaceWidth < tagWidth) {
                                params.setMarginStart(((int) (leftMargin - (tagWidth - spaceWidth))));
                            } else {
                                params.setMarginStart(leftMargin);
                            }
                            finalTextView1.setLayoutParams(params);
                        }
                    });
                    // Params without a start margin are set first so the view can be measured; the
                    // listener then sets the final start margin.
                    textView.setLayoutParams(params);
                } else {
                    // When the item before already has a tag, this one keeps its start at the icon
                    // centre and is not shifted.
                    params.setMarginStart(leftMargin);
                    textView.setLayoutParams(params);
                }
            } else {
                params.setMarginStart(leftMargin);
                textView.setLayoutParams(params);
            }
            // 设置背景圆角
            GradientDrawable gd = ImageUtils.createSolidRoundRect(context, Color.parseColor(tagBgColor), 0f, 0, 8.5f);
            textView.setBackground(gd);
            // 将 TextView 添加到 RelativeLayout 中
            getBinding().secondRelativeLayout.addView(textView);
            tagViews.add(textView);
        }
    }

    /**
     * Gives each tab of the pager its own custom view with a dot indicator and selects the first
     * one; it relies on the tabs already existing from setupWithViewPager, since getTabAt may
     * return null otherwise.
     */
    private void setupTabs(@NonNull TabLayout tabLayout, @NonNull PagerAdapter pagerAdapter) {
        int itemCount = pagerAdapter.getCount();
        // 遍历添加自定义Tab相关
        for (int i = 0; i < itemCount; i++) {
            final ViewCustomHomeGroupNavTabBinding binding = ViewCustomHomeGroupNavTabBinding.inflate(LayoutInflater.from(context), null, false);
            TabIndicator indicator = new TabIndicator(context, binding.getRoot());
            // Every dot starts grey and unselected; only tab 0 is switched to the selected colour
            // below.
            indicator.updateIndicator(tabSelectedColor, false);
            //获取TabItem
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                //将自定义从Tab item添加为进入Tab's 自定义视图
                tab.setCustomView(binding.getRoot());
                // 将第一个Tab标记为选中状态
                if (i == 0) {
                    tab.select();
                    indicator.updateIndicator(tabSelectedColor, true);
                }
            }
        }
        //为Tab添加选中状态变化时的回调方法
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // Indicator state lives in the tab's custom view, so creating a new TabIndicator in each
        // callback is enough to repaint it.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TabIndicator indicator = new TabIndicator(context, customView);
                    indicator.updateIndicator(tabSelectedColor, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TabIndicator indicator = new TabIndicator(context, customView);
                    indicator.updateIndicator(tabSelectedColor, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * In DIY preview mode a hint replaces navigation; with no activity the preview check is
     * skipped and the link opens through the fragment.
     */
    private void onBtnClick(int index, CustomHomeNormalBtnNavCardResp.NormalNavBtn item) {
        if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment, item.getLinkInfo(), item.getLink());
    }

    /**
     * Same routing as onBtnClick for grid items; the position and direction arguments are not
     * used.
     */
    private void onSlideItemClick(int position, int dir, CustomHomeNormalBtnNavCardResp.NormalNavBtn item) {
        if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment, item.getLinkInfo(), item.getLink());
    }

    /**
     * Moves the indicator bar in proportion to the scroll. E.g. content 1500px, view 1000px gives
     * range 500; scrollX 250 with a 30px track gives translationX 250 * 30 / 500 = 15.
     */
    private void onHorizontalScrolled(int left, int top, int oldLeft, int oldTop) {
        scrollRange = getBinding().horizontalScrollView.getHorizontalScrollRange() - getBinding().horizontalScrollView.getMeasuredWidth();
        scrollOffset = getBinding().horizontalScrollView.getScrollX();
        // Content that does not scroll gives a range of 0; the 10dp default keeps the division
        // finite.
        if (scrollRange == 0) {
            scrollRange = defaultScrollRange;
        }
        float moveRation = (scrollOffset * indicatorTrackWidth / scrollRange);
        getBinding().firstDivider.setTranslationX(moveRation);
    }

    /**
     * Opens the card's "more" link; fast repeated taps on the header button are dropped, and
     * nothing happens until an activity is attached.
     */
    private void onMoreClick(CustomHomeNormalBtnNavCardResp cardItem, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().thirdLinearLayout)) {
            return;
        }
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(activity, cardItem.getMoreLinkInfo(), cardItem.getMoreLink());
            }
        }
    }

    /**
     * Reads the card's layout fields into this view and builds either the slide grid or the pager;
     * it must run before showButtons, which depends on slide, itemsPerPage and the adapter made
     * here.
     */
    private void setAttrs(@NonNull CustomHomeNormalBtnNavCardResp cardItem) {
        // 是否显示卡片样式
        showCardStyle = cardItem.isShowCardStyle();
        //行数
        layoutLineCount = cardItem.getLayoutLineCountValue();
        //列数
        columnCount = cardItem.getColumnCountValue();
        //是否可以滑动
        slide = cardItem.isSlide();
        // 选中指示器的颜色
        tabSelectedColor = cardItem.getTabSelectedColor();
        // E.g. 2 rows by 4 columns gives 8 buttons per page.
        itemsPerPage = layoutLineCount * columnCount;
        if (getBinding() == null) {
            return;
        }
        if (showCardStyle && !TextUtils.isEmpty(cardItem.getCardBgColor())) {
            getBinding().fourthLinearLayout.setBackground(ImageUtils.createColorRoundRect(context, cardItem.getCardBgColor(), 0, "", cardItem.getCardRadius()));
        } else {
            // 透明颜色表示没有颜色
            getBinding().fourthLinearLayout.setBackgroundColor(0X00);
        }
        if (slide) {
            getBinding().secondLinearLayout.setVisibility(View.VISIBLE);
            getBinding().linearLayout.setVisibility(View.GONE);
            // The moving bar uses the tab colour, or a fixed fallback red when none is set; the
            // grey bar below is its track.
            getBinding().firstDivider.setBackground(ImageUtils.createColorRoundRect(context, (TextUtils.isEmpty(tabSelectedColor) ? "#FFFB3527" : tabSelectedColor), 0, "", 2));
            getBinding().secondDivider.setBackground(ImageUtils.createColorRoundRect(context, "#FFE6E6E6", 0, "", 2));
            ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(context, layoutLineCount, RecyclerView.HORIZONTAL, false);
            // Grid scrolling is turned off so horizontalScrollView does all horizontal scrolling
            // and can drive the indicator.
            layoutManager.setScrollEnabled(false);
            getBinding().recyclerView.setLayoutManager(layoutManager);
            getBinding().recyclerView.setNestedScrollingEnabled(false);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(context, 7);
            params.bottomMargin = DensityUtil.dpToPx(context, 7);
            getBinding().recyclerView.setLayoutParams(params);
            float btnParentMargin = DensityUtil.dpToPx(context, cardItem.getHorizontalMargin());
            // Each cell is one column of the card's inner width. E.g. window 1080px, margin 36px:
            // (1080 - 72) / 4 = 252px.
            float itemWidth = (BaseActivity.windowWidth - btnParentMargin * 2) / columnCount;
            slideAdapter = new CHomeSlideNormalGroupBtnAdapter(context, (int) itemWidth, cardItem);
            getBinding().recyclerView.setAdapter(slideAdapter);
            slideAdapter.setOnClickItemListener((index1, direction, item1) -> onSlideItemClick(index1, direction, item1));
            // 横向滚动时同步移动选中指示器
            getBinding().horizontalScrollView.setOnHorizontalScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> onHorizontalScrolled(scrollX, scrollY, oldScrollX, oldScrollY));
            // 设置添加tag的view
            getBinding().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes that report a height of 10px or less are ignored, because the
                    // children have no final positions yet; the listener stays registered until a
                    // real pass arrives.
                    if (getBinding() == null) {
                        return;
                    }
                    int measuredHeight = getBinding().recyclerView.getMeasuredHeight();
                    if (measuredHeight <= 10) {
                        return;
                    }
                    getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Tags from the last pass are removed first so a relayout doesn't stack
                    // duplicate labels.
                    for (View tag : tagViews) {
                        getBinding().secondRelativeLayout.removeView(tag);
                    }
                    tagViews.clear();
                    for (int i = 0; i < slideAdapter.getItemCount(); i++) {
                        // getChildAt returns only laid-out children, so items beyond them are
                        // skipped and get no tag.
                        View childView = getBinding().recyclerView.getChildAt(i);
                        if (childView == null) {
                            continue;
                        }
                        int[] location = new int[2];
                        childView.getLocationInWindow(location);
                        ImageView imageView = childView.findViewById(AppResources.ViewIds.group_icon);
                        int[] imageViewLocation = new int[2];
                        imageView.getLocationInWindow(imageViewLocation);
                        if (i == 0) {
                            firstItemTop = location[1];
                        }
                        // The left offset is the icon's window x minus the card margin plus half
                        // the button size, i.e. the tag starts at the icon's horizontal centre;
                        // the top is the icon's y relative to the first item.
                        addTagView(i, (int) (imageViewLocation[0] - DensityUtil.dpToPx(context, cardItem.getHorizontalMargin()) + DensityUtil.dpToPx(context, cardItem.getBtnSize()) / 2f), imageViewLocation[1] - firstItemTop);
                    }
                }
            });
        } else {
            getBinding().linearLayout.setVisibility(View.VISIBLE);
            getBinding().secondLinearLayout.setVisibility(View.GONE);
            // Paged mode: the TabLayout follows the ViewPager, and a page change animates over
            // 600ms.
            pagerAdapter = new FuncPagerAdapter();
            getBinding().viewPager.setAdapter(pagerAdapter);
            getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
            getBinding().viewPager.setScrollDuration(600);
        }
    }

    /**
     * An empty or null list hides the whole card; otherwise it toggles the containers for the mode
     * and fills them.
     */
    private void showButtons(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> cardItemBtnList) {
        pagePresenters.clear();
        if (getBinding() == null) {
            return;
        }
        if (cardItemBtnList == null || cardItemBtnList.isEmpty()) {
            getBinding().fourthLinearLayout.setVisibility(View.GONE);
            return;
        }
        if (slide) {
            getBinding().linearLayout.setVisibility(View.GONE);
            getBinding().secondLinearLayout.setVisibility(View.VISIBLE);
            setupSlideList(cardItemBtnList);
        } else {
            getBinding().linearLayout.setVisibility(View.VISIBLE);
            getBinding().secondLinearLayout.setVisibility(View.GONE);
            setupPagedList(cardItemBtnList);
        }
    }

    /**
     * Splits the buttons into pages of itemsPerPage, each backed by its own presenter. E.g. 11
     * buttons, 8 per page: totalPages = ceil(11 / 8) = 2.
     */
    private void buildPages(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> cardItemBtnList) {
        pagePresenters.clear();
        final List<View> pages = new ArrayList<>();
        final int count = cardItemBtnList.size();
        final int totalPages = (int) Math.ceil((float) count / itemsPerPage);
        for (int i = 0; i < totalPages; i++) {
            // 按钮的数量/每页展示的数量（取整），表示需要展示的完整页（数据充分），剩下的分页需要单独处理
            final int size = ((count - itemsPerPage * i) / itemsPerPage);
            // 需要单独处理的分页的数据的数量
            final int remainderSize = ((count - itemsPerPage * i) % itemsPerPage);
            List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> page;
            NormalBtnNavPresenter presenter;
            // 按钮数量不够这一页，一定是最后一页
            if (size == 0) {
                // The last, partial page takes the remaining items, e.g. indices 8 to 10 when
                // remainderSize is 3.
                page = cardItemBtnList.subList(itemsPerPage * i, itemsPerPage * i + remainderSize);
                presenter = new NormalBtnNavPresenter(context, i, columnCount, page, card);
                pages.add(presenter.getRootView());
            } else {
                // 每页展示的按钮数量 x 页数 = 已经展示分页的按钮的数量
                page = cardItemBtnList.subList(i * itemsPerPage, (i + 1) * itemsPerPage);
                presenter = new NormalBtnNavPresenter(context, i, columnCount, page, card);
                pages.add(presenter.getRootView());
            }
            presenter.setOnBtnClickListener((index, item) -> onBtnClick(index, item));
            pagePresenters.add(presenter);
        }
        // 将分页数据设置给适配器
        pagerAdapter.setPages(pages);
    }

    /**
     * The tabs are cleared before the pages are rebuilt so the tabs of a previous bind don't
     * linger.
     */
    private void setupPagedList(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> cardItemBtnList) {
        btnList.clear();
        btnList.addAll(cardItemBtnList);
        if (getBinding() != null) {
            getBinding().tabLayout.removeAllTabs();
        }
        buildPages(btnList);
        // 分页信息处理
        if (cardItemBtnList.size() <= itemsPerPage) {
            if (getBinding() != null) {
                getBinding().tabLayout.setVisibility(View.GONE);
            }
        } else {
            if (getBinding() != null) {
                getBinding().tabLayout.setVisibility(View.VISIBLE);
                setupTabs(getBinding().tabLayout, pagerAdapter);
                final int tabEndSpacing = 4;
                TabIndicatorUtils.setTabEndSpacing(context, getBinding().tabLayout, tabEndSpacing);
            }
        }
    }

    /**
     * Fills the slide grid; a single-row grid gets the list as is, while a multi-row grid gets it
     * reordered so each page's first half runs along the top row.
     */
    private void setupSlideList(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> cardItemBtnList) {
        List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> data = new ArrayList<>();
        // btnCount keeps the real button count, taken before any padding, and later decides
        // whether the indicator is visible.
        btnCount = cardItemBtnList == null ? 0 : cardItemBtnList.size();
        if (layoutLineCount == 1) {
            slideAdapter.refresh(cardItemBtnList);
        } else {
            final int totalPages = (int) Math.ceil((float) btnCount / itemsPerPage);
            List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> itemData;
            // 只有一页时用空位补齐，再把前后两半交错排列
            if (totalPages == 1) {
                int remainder = itemsPerPage - btnCount;
                for (int i = 0; i < remainder; i++) {
                    // Nulls are appended to the list passed in, so the adapter receives empty
                    // cells that fill the page.
                    cardItemBtnList.add(null);
                }
                // E.g. 6 buttons, 8 per page: padded to 8, half = 4, data = [0, 4, 1, 5, 2, 6, 3,
                // 7], where 6 and 7 are the nulls.
                for (int i = 0; i < Math.ceil(cardItemBtnList.size() / 2f); i++) {
                    data.add(cardItemBtnList.get(i));
                    int bottomPosition = (int) (i + Math.ceil(cardItemBtnList.size() / 2f));
                    if (bottomPosition < cardItemBtnList.size()) {
                        data.add(cardItemBtnList.get(bottomPosition));
                    }
                }
            } else {
                // 多页时按页拆分，每页内前后两半交错排列
                for (int i = 0; i < totalPages; i++) {
                    // 按钮的数量/每页展示的数量（取整），表示需要展示的完整页（数据充分），剩下的分页需要单独处理
                    final int size = ((btnCount - itemsPerPage * i) / itemsPerPage);
                    // 需要单独处理的分页的数据的数量
                    final int remainderSize = ((btnCount - itemsPerPage * i) % itemsPerPage);
                    // 按钮数量不够这一页，一定是最后一页
                    if (size == 0) {
                        itemData = cardItemBtnList.subList(itemsPerPage * i, itemsPerPage * i + remainderSize);
                    } else {
                        // 每页展示的按钮数量 x 页数 = 已经展示分页的按钮的数量
                        itemData = cardItemBtnList.subList(i * itemsPerPage, (i + 1) * itemsPerPage);
                    }
                    // Per-page interleave without padding. E.g. the last page holds 8, 9, 10: half
                    // = ceil(1.5) = 2, giving [8, 10, 9].
                    for (int j = 0; j < Math.ceil(itemData.size() / 2f); j++) {
                        data.add(itemData.get(j));
                        int bottomPosition = (int) (j + Math.ceil(itemData.size() / 2f));
                        if (bottomPosition < itemData.size()) {
                            data.add(itemData.get(bottomPosition));
                        }
                    }
                }
            }
            slideAdapter.refresh(data);
        }
        if (getBinding() != null) {
            // The scroll indicator shows only when there are more buttons than one page holds.
            getBinding().frameLayout.setVisibility(btnCount <= itemsPerPage ? View.GONE : View.VISIBLE);
        }
    }

    // 设置数据
    public void bindCard(CustomHomeNormalBtnNavCardResp cardItem) {
        // Stored before the binding check so refreshText and the tag logic can read it even if the
        // views aren't ready.
        this.card = cardItem;
        if (getBinding() == null) {
            return;
        }
        if (cardItem == null) {
            getBinding().fourthLinearLayout.setVisibility(View.GONE);
            return;
        }

        getBinding().fourthLinearLayout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().fourthLinearLayout.getLayoutParams();
        // The card margins from the server are in dp and are converted to pixels here.
        layoutParams.topMargin = DensityUtil.dpToPx(context, cardItem.getMarginTop());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, cardItem.getHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, cardItem.getHorizontalMargin());
        getBinding().fourthLinearLayout.setLayoutParams(layoutParams);
        // 是否显示头部，即标题相关的ui
        final boolean showTitle = cardItem.isShowTitle();
        // 是否显示头部更多ui
        final boolean showMore = cardItem.isShowMore();
        if (showTitle) {
            getBinding().relativeLayout.setVisibility(View.VISIBLE);
            // 标题
            getBinding().firstText.setText(TextUtils.isEmpty(cardItem.getTitle()) ? defaultTitle : cardItem.getTitle());
            if (!TextUtils.isEmpty(cardItem.getTitleColor())) {
                getBinding().firstText.setTextColor(Color.parseColor(cardItem.getTitleColor()));
            }
            // 更多
            getBinding().thirdLinearLayout.setVisibility(showMore ? View.VISIBLE : View.GONE);
            getBinding().imageView.setVisibility(cardItem.isShowMoreArrow() ? View.VISIBLE : View.GONE);
            getBinding().secondText.setText(cardItem.getMoreText());
            if (!TextUtils.isEmpty(cardItem.getMoreTextColor())) {
                getBinding().secondText.setTextColor(Color.parseColor(cardItem.getMoreTextColor()));
            }
            // The arrow is tinted with the "more" text colour at 45% alpha, whether or not that
            // colour is set.
            String moreIconTint = cardItem.getMoreTextColor();
            ImageUtils.tintImageView(getBinding().imageView, ImageUtils.withAlphaHex(0.45f, moreIconTint));
            getBinding().thirdLinearLayout.setOnClickListener(view -> onMoreClick(cardItem, view));
        } else {
            // 隐藏头部
            getBinding().relativeLayout.setVisibility(View.GONE);
        }
        setAttrs(cardItem);
        showButtons(cardItem.getBtnList());
    }

    @Override
    protected ViewCustomHomeGroupNavBinding createBinding() {
        // Inflated and attached to this view, which acts as the binding's parent.
        return ViewCustomHomeGroupNavBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * If fragment is null, the activity from any earlier call is kept.
     */
    public void setPossessFragment(CustomHomeFragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            activity = (BaseActivity) fragment.getActivity();
        }
    }

    /**
     * Wraps the dot image inside one tab's custom view; it holds no selection state, so any
     * instance can repaint the same view.
     */
    static class TabIndicator {
        private final ImageView indicator;
        private final Context context;

        TabIndicator(@NonNull Context context, @NonNull View tabIndicatorView) {
            this.context = context;
            indicator = tabIndicatorView.findViewById(AppResources.ViewIds.lm);
        }

        /**
         * Selected draws an 8x4dp bar in the tab colour, or the fallback red; unselected draws a
         * 4x4dp grey dot, both with a corner radius of 2.
         */
        public void updateIndicator(String tabSelectedColor, boolean isSelected) {
            if (isSelected) {
                GradientDrawable selectedDrawable = ImageUtils.createSolidRoundRect(context, Color.parseColor(TextUtils.isEmpty(tabSelectedColor) ? "#FFFB3527" : tabSelectedColor), 0, 0, 2f);
                selectedDrawable.setSize(DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 4));
                indicator.setImageDrawable(selectedDrawable);
            } else {
                GradientDrawable defaultDrawable = ImageUtils.createSolidRoundRect(context, Color.parseColor("#FFE6E6E6"), 0, 0, 2f);
                defaultDrawable.setSize(DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 4));
                indicator.setImageDrawable(defaultDrawable);
            }
        }
    }
}
