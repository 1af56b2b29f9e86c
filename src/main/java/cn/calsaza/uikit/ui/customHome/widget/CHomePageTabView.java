/*
 * Renders one section of a configurable home page as either a title bar with an optional "more"
 * link (bindTitle) or a two-level tab strip (bindTabs), styled from a CustomHomePageTabResp.
 * bindTabs fills the first-level list (tabList) and the second-level list (tabRecyclerView) and
 * gives every first-level tab a flat page index, so that both levels report pages to
 * OnPageTabSelectListener on one shared numbering. Tabs of type 3 and both "more" areas open links
 * through HomeLinkRouter instead, or show a preview hint while the DIY home preview preference is
 * on. When styleType is 5, indicator views are added to headerLayout at positions measured from
 * the laid-out tab titles, once the tab list's width has settled. pageTabResp is stored by
 * whichever bind call ran last and is read later by updatePadding, refreshBackground and
 * addIndicator; setPossessFragment supplies the activity that the click paths need.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomePageInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomePageTabResp;
import cn.calsaza.nativeui.server.resp.CustomHomeTabInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomePageTabBinding;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageChildTabAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageTabAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义页面的tab页面
 */
public class CHomePageTabView extends BaseBindingView<ViewCustomHomePageTabBinding> {

    /**
     * 一级tab列表适配器
     */
    private CHomePageTabAdapter tabAdapter;

    /**
     * 二级tab列表适配器
     */
    private CHomePageChildTabAdapter childTabAdapter;

    /**
     * 关联的Activity对象
     */
    private BaseActivity activity;
    /**
     * Configuration from the most recent bindTitle or bindTabs call, null included; the padding,
     * background and indicator-colour code reads it afterwards.
     */
    private CustomHomePageTabResp pageTabResp;

    /**
     * 分页列表的索引
     */
    private int tabIndexCounter = 0;

    /**
     * Tab-list width seen on the previous global layout pass; the indicator listener proceeds only
     * once two passes in a row report the same width above zero.
     */
    private int cachedWidth; // 缓存上次的宽度

    /**
     * 关联的Fragment
     */
    private CustomHomeFragment homeFragment;

    /**
     * 点击切换tap的监听
     */
    private OnPageTabSelectListener pageSelectListener;
    /**
     * Receives flat page indices: the page index of a first-level tab, or for a second-level click
     * the position the child adapter reports plus the parent's stored page index.
     */
    public interface OnPageTabSelectListener {

        /**
         * 页面被选中的回调
         * @param pageIndex 页码
         */
        void onPageSelected(int pageIndex);
    }

    /**
     * 分页tap下某个tap默认选中的下标
     */
    private int defaultPageIndex = -1;

    /**
     * 返回默认的页码
     */
    public int getDefaultPageIndex() {
        // Stays -1 until setDefaultPageIndex is called; this class only stores the value and
        // returns it.
        return defaultPageIndex;
    }


    /**
     * 显示内容的fragment列表
     */
    private final List<FragmentInfo> pagerFragmentList = new ArrayList<>();

    /**
     * tap的指示器
     */
    private final HashMap<Integer, CHomePageTabIndicator> indicators = new HashMap<>();

    /**
     * 设置显示的Fragment内容列表
     */
    public void setPagerFragmentList(List<FragmentInfo> fragmentList) {
        // Copies the elements into the view's own list, so later changes to the caller's list do
        // not reach it; a null argument makes addAll throw NullPointerException.
        pagerFragmentList.clear();
        pagerFragmentList.addAll(fragmentList);
    }

    /**
     * Returns the internal list itself, so a caller that edits it changes the view's list too.
     */
    public List<FragmentInfo> getPagerFragmentList() {
        return pagerFragmentList;
    }

    /**
     * 添加分页tap
     * @param position 当前的页码
     */
    private void addIndicator(int position) {

        // Returns without adding anything when the tab at this adapter position has no attached
        // view. The position stays out of the map, so a later selectIndicator call tries again.
        RecyclerView.LayoutManager tabLayoutManager = getBinding().tabList.getLayoutManager();
        View childAt = tabLayoutManager == null ? null : tabLayoutManager.findViewByPosition(position);
        if (childAt == null) {
            return;
        }

        // Indicators line up with the tab_title_layout inside each item, not with the edge of the
        // whole item, so every tab item layout must contain that id.
        ViewGroup viewGroup = childAt.findViewById(R.id.tab_title_layout);
        int[] locations = new int[2];
        viewGroup.getLocationInWindow(locations);

        CHomePageTabIndicator indicator = new CHomePageTabIndicator(context);
        // FrameLayout params carry the horizontal offset as a start margin, which is how the
        // indicator is placed inside headerLayout.
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The start margin is the title's window x minus 19dp; for example a title at x=300px on a
        // density-3 screen gives 300 - 57 = 243px.
        layoutParams.setMarginStart(locations[0] - DensityUtil.dp2px(context, 19.0F));
        indicator.setLayoutParams(layoutParams);
        indicator.setIndicatorColor(pageTabResp.getIndicatorColor());
        // A newly created indicator takes its selected state from the adapter's current selection
        // rather than from the caller, so one built during the initial layout pass shows as
        // selected only for the selected tab.
        indicator.setSelected(tabAdapter.getSelectedPosition() == position);
        getBinding().headerLayout.addView(indicator);
        indicators.put(position, indicator);
    }

    /**
     * 选中tap的指示器
     * @param position 选中指示器下标
     */
    public void selectIndicator(int position) {
        // Every indicator already created is updated: the one keyed by position is selected and
        // every other one is deselected, so at most one shows as selected.
        boolean contain = false;
        if (!indicators.isEmpty()) {
            for (Integer key : indicators.keySet()) {
                CHomePageTabIndicator indicatorView = indicators.get(key);
                if (indicatorView == null) {
                    continue;
                }
                // position is an int and key is an Integer, so this comparison unboxes the key and
                // compares numeric values.
                if (position == key) {
                    contain = true;
                    indicatorView.setSelected(true);
                } else {
                    indicatorView.setSelected(false);
                }
            }
        }
        // When no indicator exists yet for this position, for example because its tab was not
        // attached during the first layout, addIndicator creates one; this happens only if the tab
        // now has a view.
        if (!contain) {
            addIndicator(position);
        }
    }


    public CHomePageTabView(@NonNull Context context) {
        super(context);

    }

    public CHomePageTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public CHomePageTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    protected ViewCustomHomePageTabBinding createBinding() {
        // Inflates with attachToRoot true, so the layout becomes a child of this view at once.
        return ViewCustomHomePageTabBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 更新相关的内距
     * @param marginTop 顶部的内距
     */
    public void updatePadding(int marginTop) {

        // Both values fall back to 0 when no configuration is bound, but the background step below
        // still reads pageTabResp, so bindTitle or bindTabs must run before this method.
        float marginPx = pageTabResp == null ? 0 : pageTabResp.getMarginTop();
        float radius = pageTabResp == null ? 0 : pageTabResp.getBorderRadius();
        if (getBinding() == null) {
            return;
        }
        // Top padding is the configured dp margin converted to pixels plus the caller's extra
        // pixels; for example 10dp at density 3 plus 24px gives 54px.
        getBinding().contentFrame.setPaddingRelative(
                getBinding().contentFrame.getPaddingStart(),
                DensityUtil.dp2px(context, marginPx) + marginTop,
                getBinding().contentFrame.getPaddingEnd(),
                getBinding().contentFrame.getPaddingBottom()
        );
        // With a configured colour, the first two corner arguments get the radius and the other
        // two get zero; without one, the tab_default_bg colour is drawn with the same corner
        // shape.
        if (!TextUtils.isEmpty(pageTabResp.getBgColor())) {
            getBinding().contentFrame.setBackground(ImageUtils.createCornerColorDrawable(
                    context, pageTabResp.getBgColor(), 0.0F, "", radius, radius, 0.0F, 0.0F
            ));
        } else {
            getBinding().contentFrame.setBackgroundColor(ImageUtils.getColorById(context, R.color.tab_default_bg));
            getBinding().contentFrame.setBackground(ImageUtils.createSolidCornerDrawable(
                    context, ImageUtils.getColorById(context, R.color.tab_default_bg), 0.0F, 0, radius, radius, 0.0F, 0.0F
            ));
        }

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        if (tabAdapter != null) {
            tabAdapter.refreshText(siteConfigResp);
        }
    }

    /**
     * 刷新背景
     */
    public void refreshBackground() {
        // Same as updatePadding without the caller's extra offset, so calling it after
        // updatePadding drops that offset from the top padding.
        float marginPx = pageTabResp == null ? 0 : pageTabResp.getMarginTop();
        float radius = pageTabResp == null ? 0 : pageTabResp.getBorderRadius();
        if (getBinding() == null) {
            return;
        }
        // Only the top padding is replaced; the start, end and bottom padding are read back and
        // kept.
        getBinding().contentFrame.setPaddingRelative(
                getBinding().contentFrame.getPaddingStart(),
                DensityUtil.dp2px(context, marginPx),
                getBinding().contentFrame.getPaddingEnd(),
                getBinding().contentFrame.getPaddingBottom()
        );
        // Without a configured colour the existing background is left as it is, unlike
        // updatePadding, which falls back to the default colour.
        if (!TextUtils.isEmpty(pageTabResp.getBgColor())) {
            getBinding().contentFrame.setBackground(ImageUtils.createCornerColorDrawable(
                    context, pageTabResp.getBgColor(), 0.0F, "", radius, radius, 0.0F, 0.0F
            ));
        }
    }


    /**
     * 绑定标题更多的导航栏
     * @param navResp 导航栏的数据
     */
    public void bindTitle(CustomHomePageTabResp navResp) {
        // The configuration is stored before the binding check, so a later padding or background
        // refresh sees it even when this call returns early.
        this.pageTabResp = navResp;
        if (getBinding() == null) {
            return;
        }
        // A null configuration hides the whole content frame, and nothing else is changed.
        if (navResp == null) {
            getBinding().contentFrame.setVisibility(GONE);
            return;
        }
        getBinding().contentFrame.setVisibility(VISIBLE);

        // 隐藏Tab栏下面的内容
        getBinding().tabContainer.setVisibility(GONE);

        // Without a visible title section only the right panel is hidden; the other title widgets
        // keep what an earlier bind gave them.
        CustomHomePageTabResp.TitleInfo titleMore = navResp.getTitleMore();
        if (titleMore == null || !titleMore.isShow()) {
            getBinding().rightPanel.setVisibility(GONE);
            return;
        }

        getBinding().rightPanel.setVisibility(VISIBLE);
        ViewGroup.MarginLayoutParams rightLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().rightPanel.getLayoutParams();
        // A height or margin of zero or less keeps the layout's own value; one configured margin
        // value is used for both the left and right margins.
        if (titleMore.getHeight() > 0.0f) {
            rightLayoutParams.height = DensityUtil.dp2px(context, titleMore.getHeight());
        }
        if (titleMore.getMarginLeft() > 0) {
            rightLayoutParams.leftMargin = DensityUtil.dp2px(context, titleMore.getMarginLeft());
            rightLayoutParams.rightMargin = DensityUtil.dp2px(context, titleMore.getMarginLeft());
        }
        getBinding().rightPanel.setLayoutParams(rightLayoutParams);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // non-empty colour must be in a form Android accepts, such as #RRGGBB.
        if (!TextUtils.isEmpty(titleMore.getTitleTextColor())) {
            getBinding().subtitleText.setTextColor(Color.parseColor(titleMore.getTitleTextColor()));
        }
        if (titleMore.getTitleTextSize() > 0) {
            getBinding().subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleMore.getTitleTextSize());
        }

        String titleText = titleMore.getTitleText();
        getBinding().subtitleText.setText(titleText);

        // Only "center" centres the left panel horizontally; any other value, null included,
        // aligns it to the parent start, and each branch first removes the rule set by the other
        // so that repeated binds do not pile up rules.
        String layoutGravity = titleMore.getLayoutGravity();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().leftPanel.getLayoutParams();
        if ("center".equals(layoutGravity)) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        getBinding().leftPanel.setLayoutParams(layoutParams);

        // Type 0 shows the text only, type 1 adds a coloured bar under the text, and type 2 shows
        // an icon; any other value leaves the icon and bar as an earlier bind left them.
        int titleType = titleMore.getTitleType();
        switch (titleType) {
            case 0: {
                getBinding().imageMore.setVisibility(GONE);
                getBinding().dividerView.setVisibility(GONE);
                break;
            }

            case 1: {
                getBinding().imageMore.setVisibility(GONE);
                getBinding().dividerView.setVisibility(VISIBLE);
                getBinding().dividerView.setBackground(ImageUtils.createColorRoundRect(context,
                        titleMore.getTitleIndicatorColor(), 0.0F, "", 0.0F));
                // The bar matches the measured width of the title text with the current paint, for
                // example 60px for a title measured at 60px; an empty title gets a fixed 36dp.
                float textWidth = TextUtils.isEmpty(titleText) ?
                        DensityUtil.dp2px(context, 36.0F) :
                        getBinding().subtitleText.getPaint().measureText(titleText);
                ViewGroup.LayoutParams layoutParams1 = getBinding().dividerView.getLayoutParams();
                layoutParams1.width = (int) textWidth;
                getBinding().dividerView.setLayoutParams(layoutParams1);
                break;
            }

            // This is the last case, so the missing break does not fall into other code.
            case 2: {
                getBinding().imageMore.setVisibility(VISIBLE);
                getBinding().dividerView.setVisibility(GONE);
                ImageLoader.loadStringSigned(context, titleMore.getTitleIcon(),
                        0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().imageMore);
            }
        }

        // 是否显示右边更多
        if (!titleMore.isShowMore()) {
            // The "more" area is hidden when it is switched off; otherwise it shows the text and
            // arrow and gets a click listener bound to this titleMore object.
            getBinding().tabScrollView.setVisibility(GONE);
        } else {
            getBinding().tabScrollView.setVisibility(VISIBLE);
            getBinding().badgeText.setText(titleMore.getMoreText());
            getBinding().imageArrowLeft.setImageResource(R.drawable.icon_arrow_more);
            String moreTextColor = titleMore.getMoreTextColor();
            if (!TextUtils.isEmpty(moreTextColor)) {
                getBinding().badgeText.setTextColor(Color.parseColor(moreTextColor));
                ImageUtils.tintImageViewFromHex(getBinding().imageArrowLeft, moreTextColor);
            }
            getBinding().imageArrowLeft.setVisibility(
                    titleMore.isShowMoreArrow() ? VISIBLE : GONE
            );

            // The lambda captures this bind's titleMore, so a later bindTitle replaces the
            // listener along with the data.
            getBinding().tabScrollView.setOnClickListener(v -> onTitleMoreClick(titleMore, v));
        }

    }

    /**
     *  Tap导航栏点击列表
     * @param pageTabResp 相关的导航信息
     * @param tabList 列表数据
     */
    public void bindTabs(CustomHomePageTabResp pageTabResp, List<CustomHomeTabInfoResp> tabList, CustomHomePageInfoResp pageInfoResp) {

        // As in bindTitle, the configuration is stored before any early return so that later
        // refresh calls use it.
        this.pageTabResp = pageTabResp;
        if (getBinding() == null) {
            return;
        }
        if (pageTabResp == null) {
            getBinding().contentFrame.setVisibility(GONE);
            return;
        }
        getBinding().contentFrame.setVisibility(VISIBLE);
        // 显示Tab栏下面的内容
        getBinding().tabContainer.setVisibility(VISIBLE);
        // Shows the tab container and hides the title's right panel, the reverse of bindTitle.
        getBinding().rightPanel.setVisibility(GONE);

        float marginHPx = pageTabResp.getHorizontalMargin(); // 横向边距
        float marginTopPx = pageTabResp.getMarginTop(); // 距上间距
        float marginBottomPx = pageTabResp.getMarginBottom(); // 距下间距
        float divideWPx = pageTabResp.getDividerWidth(); // 分割线宽
        float radius = pageTabResp.getBorderRadius();
        // Configured values are in dp: the top margin goes onto the frame's layout params and the
        // bottom margin becomes the tab container's bottom padding.
        ViewGroup.MarginLayoutParams frameLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().contentFrame.getLayoutParams();
        frameLayoutParams.topMargin = DensityUtil.dp2px(context, marginTopPx);
        getBinding().contentFrame.setLayoutParams(frameLayoutParams);
        getBinding().tabContainer.setPaddingRelative(
                getBinding().tabContainer.getPaddingStart(),
                getBinding().tabContainer.getPaddingTop(),
                getBinding().tabContainer.getPaddingEnd(),
                DensityUtil.dp2px(context, marginBottomPx)
        );

        // Without a background colour the frame keeps its current background.
        if (!TextUtils.isEmpty(pageTabResp.getBgColor())) {
            getBinding().contentFrame.setBackground(ImageUtils.createCornerColorDrawable(
                    context, pageTabResp.getBgColor(), 0.0F, "", radius, radius, 0.0F, 0.0F
            ));
        }

        // The "more" entry at the end of the tab strip uses the same colour parsing rules as the
        // title bar and opens its link through onMoreClick.
        CustomHomePageTabResp.MoreInfo more = pageTabResp.getMore();
        if (more != null && more.isShow()) {
            getBinding().indicatorContainer.setVisibility(VISIBLE);
            getBinding().titleText.setText(more.getText());
            getBinding().imageArrowRight.setImageResource(R.drawable.icon_arrow_more);
            String color = more.getColor();
            if (!TextUtils.isEmpty(color)) {
                getBinding().titleText.setTextColor(Color.parseColor(color));
                ImageUtils.tintImageViewFromHex(getBinding().imageArrowRight, color);
            }
            getBinding().imageArrowRight.setVisibility(
                    more.isShowArrow() ? VISIBLE : GONE
            );
            getBinding().indicatorContainer.setOnClickListener(v -> onMoreClick(more, v));

            // 右侧渐变背景
            getBinding().imageIcon.setVisibility(VISIBLE);
            // The gradient runs from transparent on the left to the page background colour, or
            // white when none is given, so tabs that scroll under the "more" entry fade into the
            // page.
            String pageBgColor = pageInfoResp == null ? null : pageInfoResp.getPageBgColor();
            int[] colors = new int[2];
            colors[0] = Color.TRANSPARENT;
            colors[1] = TextUtils.isEmpty(pageBgColor) ? Color.WHITE : Color.parseColor(pageBgColor);
            getBinding().imageIcon.setBackground(ImageUtils.createGradientDrawable(context,
                    colors, GradientDrawable.Orientation.LEFT_RIGHT,
                    0.0F,
                    Color.TRANSPARENT,
                    0.0F, 0.0F, 0.0F, 0.0F));

        } else {
            getBinding().imageIcon.setVisibility(GONE);
            getBinding().indicatorContainer.setVisibility(GONE);
        }

        // 初始化第二级Tap
        getBinding().tabRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Both lists can be bound again, so their old decorations are removed before new ones are
        // added; otherwise dividers and edges would stack up on every bind.
        disableOverScroll(getBinding().tabRecyclerView);
        clearItemDecorations(getBinding().tabRecyclerView);
        getBinding().tabRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .dividerPaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, 6.0F))
                .edgePaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, marginHPx))
                .showEdge(true)
                .build());
        // The child adapter is created before the first-level loop below, because that loop fills
        // it for the selected tab of type 2.
        childTabAdapter = new CHomePageChildTabAdapter(context, pageTabResp);
        // 点击切换选项
        childTabAdapter.setOnClickItemListener((parentPosition, childPosition, info) -> onChildTabClick(parentPosition, childPosition, info));
        getBinding().tabRecyclerView.setAdapter(childTabAdapter);

        /*** 初始化第一级Tap****/

        String gravity = pageTabResp.getGravity(); // 排列方式
        // A null or empty list counts as zero tabs; the loop and the "center" width calculation
        // use this count.
        int size = tabList == null || tabList.isEmpty() ? 0 : tabList.size();
        boolean adjustableWidth = false; // 每一项的宽度是否固定
        float itemWidth = 0.0f; // 每一项的宽度

        getBinding().tabList.setNestedScrollingEnabled(false);
        disableOverScroll(getBinding().tabList);
        clearItemDecorations(getBinding().tabList);
        // Switching on a String throws NullPointerException when getGravity returns null, so the
        // configuration must provide a gravity; for other values the layout manager is not
        // replaced and, after clearItemDecorations, no decoration is added.
        switch (gravity) {

            case "left": {
                // 左边排列方式
                getBinding().tabList.setLayoutManager(new ScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                getBinding().tabList.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .dividerPaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, divideWPx))
                        .edgePaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, marginHPx))
                        .showEdge(true)
                        .build());
                break;
            }

            case "center": {
                // 居中排列方式

                if (size <= 4) {
                    getBinding().tabList.setLayoutManager(new ScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    getBinding().tabList.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                            .dividerPaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, 0.0F))
                            .edgePaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, marginHPx))
                            .showEdge(true)
                            .build());
                    adjustableWidth = true;
                    // Up to four centred tabs share the width left after both horizontal margins;
                    // for example windowWidth 1080px with a 16dp margin at density 3 gives (1080 -
                    // 96) / 3 = 328px for three tabs.
                    itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, marginHPx) * 2) / (float)size;
                } else {
                    getBinding().tabList.setLayoutManager(new ScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    getBinding().tabList.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                            .dividerPaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, 0.0F))
                            .edgePaint(PaintFactory.createColorResPaint(context, R.color.tab_divider, marginHPx))
                            .showEdge(true)
                            .build());
                    // With more than four tabs, each item gets a quarter of the window width minus
                    // one margin, so about four fit on screen and the list scrolls; for example
                    // (1080 - 48) / 4 = 258px.
                    itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, marginHPx)) / 4.f;
                }
                break;
            }

        }

        // If several tabs are marked selected, the last one wins; with none marked, the first tab
        // is selected.
        int selectedTab = 0; // 默认第一级被选中的index
        tabIndexCounter = 0;
        // 判断是否有被选中的
        if (size > 0) {

            // Null entries keep their place in the list, so adapter positions still match list
            // indices.
            for (int index = 0; index < size; ++index) {

                CustomHomeTabInfoResp info = tabList.get(index);
                if (info == null) {
                    continue;
                }
                // Page indices run through both levels; for example [type 1, type 2 with 3
                // children, type 1] gives page indices 0, 1 and 4, and the counter ends at 5.
                info.setPageTabIndex(tabIndexCounter);
                if (info.isSelected()) {
                    selectedTab = index;
                }

                int type = info.getTypeValue();
                // Types other than 1 and 2 receive the current counter but do not advance it, so
                // the next tab gets the same page index.
                switch (type) {

                    // 第一种情况：没有选项
                    case 1: {
                        tabIndexCounter++;
                        break;
                    }

                    // 第二种情况：有单独的选项
                    case 2: {

                        List<CustomHomeTabInfoResp.ChildListResp> list = info.getChildTabList();
                        if (info.isSelected()) {
                            childTabAdapter.setDisplayStyle(tabIndexCounter);
                            childTabAdapter.refresh(list);
                        }
                        // A type-2 tab with no children still uses one page index.
                        tabIndexCounter += (list == null || list.isEmpty() ? 1 : list.size());
                        break;
                    }

                }

            }

        }

        // 删除原来的分页指示器
        int styleType = pageTabResp.getStyleType();
        // Indicators from an earlier bind are removed from both the map and headerLayout before
        // the new adapter goes in, so that addIndicator builds fresh ones for the new tabs.
        if (styleType == 5) {
            indicators.clear();
            // Must iterate from the end
            int childCount = getBinding().headerLayout.getChildCount();
            // Removing children while counting down keeps the indices of children not yet visited
            // unchanged.
            for (int i = childCount - 1; i >= 0; i--) {
                View viewAt = getBinding().headerLayout.getChildAt(i);
                if (viewAt != null && viewAt instanceof CHomePageTabIndicator) {
                    // 删除顶部tab的指示器
                    getBinding().headerLayout.removeView(viewAt);
                }
            }

        }

        // A new adapter is created on every bind and receives the selected index, the fixed-width
        // flag and the item width worked out above.
        tabAdapter = new CHomePageTabAdapter(context, pageTabResp, selectedTab, adjustableWidth, itemWidth);
        getBinding().tabList.setAdapter(tabAdapter);
        // The click listener captures this bind's styleType, so indicator selection follows the
        // style that was current when the tabs were bound.
        tabAdapter.refresh(tabList);

        // 点击切换选项
        tabAdapter.setOnClickItemListener((pPosition, cPosition, info) -> onTabClick(styleType, pPosition, cPosition, info));

        // 因为每一次获取的宽度可能不是最终的宽度，所以需要进行监听，做/尝试添加指示器的位置
        if (styleType == 5) {
            // Resetting the cached width makes the listener wait for two matching layout passes
            // each time tabs are bound; for example widths 0, 1080, 1080 start adding indicators
            // on the third pass.
            cachedWidth = 0;
            getBinding().tabList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getBinding() == null) {
                        return;
                    }
                    // 获取当前宽度
                    if (cachedWidth == getBinding().tabList.getWidth() && cachedWidth > 0) {

                        // The listener removes itself before adding indicators, because adding
                        // views to headerLayout causes another layout pass.
                        getBinding().tabList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 当前item的num
                        int itemNum = tabAdapter.getItemCount();
                        // The loop runs over the adapter count, but getChildAt looks up attached
                        // child views, so indices beyond the attached children return null and are
                        // skipped.
                        for (int index = 0; index < itemNum; index++) {

                            View view = getBinding().tabList.getChildAt(index);
                            if (view == null) {
                                continue;
                            }
                            int[] lo = new int[2];
                            view.getLocationInWindow(lo);

                            ViewGroup viewGroup = view.findViewById(R.id.tab_title_layout);
                            int[] locations = new int[2];
                            viewGroup.getLocationInWindow(locations);
                            // addIndicator finds its view again by adapter position through the
                            // layout manager, so a tab that is not attached is left out here and
                            // added later by selectIndicator.
                            addIndicator(index);

                        }
                    } else {
                        // Any change in width, including the first non-zero width, only updates
                        // the cache and waits for the next pass.
                        cachedWidth = getBinding().tabList.getWidth();
                    }

                }
            });
        }



    }

    /**
     * 点击一级Table
     * @param styleType 切换风格
     * @param tabPosition 一级下标
     * @param tabInfo tab一级数据
     */
    private void onTabClick(int styleType, int tabPosition, int childPosition, CustomHomeTabInfoResp tabInfo) {
        // Indicator selection happens for every tab type, including type 3, which opens a link
        // rather than switching page.
        if (styleType == 5) {
            // 带指示器的风格
            selectIndicator(tabPosition);
        }
        // The page index comes from the value bindTabs stored on the tab, not from its adapter
        // position.
        int tabType = tabInfo.getTypeValue();
        int currentPageIndex = tabInfo.getPageTabIndex();
        // 点击切换选项
        switch (tabType) {
            // Type 1 empties the second level and reports the tab's own page index.
            case 1: {
                // 不展开第二级
                childTabAdapter.setDisplayStyle(tabInfo.getPageTabIndex());
                // 清空第二级数据
                childTabAdapter.refresh(null);
                if (pageSelectListener != null) {
                    pageSelectListener.onPageSelected(currentPageIndex);
                }
                break;
            }

            // Type 2 shows the children, moves the child selection to the first one and reports
            // the parent's page index.
            case 2: {
                // 展开第二级目录
                childTabAdapter.setDisplayStyle(tabInfo.getPageTabIndex());
                childTabAdapter.refresh(tabInfo.getChildTabList());
                childTabAdapter.setSelectedPosition(0);
                if (pageSelectListener != null) {
                    pageSelectListener.onPageSelected(currentPageIndex);
                }
                break;
            }

            // The preview check runs only when an activity is known; with no activity the link is
            // routed through the fragment, and no page index is reported either way.
            case 3: {

                if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)) {
                    activity.showPreviewHint();
                    return;
                }

                HomeLinkRouter.openLinkFromFragment(homeFragment, tabInfo.getLinkInfo(), tabInfo.getLink());
                break;
            }
        }
    }

    /**
     * 点击二级Table
     * @param parentPosition 第一级菜单的下标
     * @param childPosition 第二级菜单的下标
     * @param childInfo 第二级菜单的数据
     */
    private void onChildTabClick(int parentPosition, int childPosition, CustomHomeTabInfoResp.ChildListResp childInfo) {
        // The page index is the position the child adapter reports plus the display style, which
        // bindTabs and onTabClick set to the parent's page index; for example 2 plus 1 gives page
        // 3.
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelected(parentPosition + childTabAdapter.getDisplayStyle());
        }
    }

    private void disableOverScroll(RecyclerView recyclerView) {
        CommonUtil.disableOverScroll(recyclerView);
    }

    private void clearItemDecorations(RecyclerView recyclerView) {
        // Removes the decoration at index 0 until none are left.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    /**
     * 点击内容
     * */
    private void onMoreClick(CustomHomePageTabResp.MoreInfo moreInfo, View view) {
        // The checks run in order: no binding, a fast repeated click on the container, no
        // activity, and preview mode each stop the click, and only then is the link opened.
        if (getBinding() == null) {
            return;
        }
        // The double-click check is made on the container view, whichever view actually received
        // the click.
        if (CommonUtil.isFastDoubleClick(getBinding().indicatorContainer)) {
            return;
        }

        if (activity == null) {
            return;
        }

        // 检查是否是DIY预览
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        // 打开指定链接
        HomeLinkRouter.openLink(activity, moreInfo.getLinkInfo(), moreInfo.getLink());
    }

    /**
     * 点击标题栏的更多
     * */
    private void onTitleMoreClick(CustomHomePageTabResp.TitleInfo titleInfo, View view) {
        // Same order of checks as onMoreClick, applied to the title bar's "more" link.
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().tabScrollView)) {
            return;
        }

        if (activity == null) {
            return;
        }

        // 检查是否是DIY预览
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        // 打开指定链接
        HomeLinkRouter.openLink(activity, titleInfo.getMoreLinkInfo(), titleInfo.getMoreLink());
    }


    /**
     * 设置关联的Fragment实例
     * @param homeFragment 首页的Fragment实例
     */
    public void setPossessFragment(CustomHomeFragment homeFragment) {
        // A null fragment clears the fragment but keeps the previously stored activity.
        this.homeFragment = homeFragment;
        if (homeFragment != null) {
            // getActivity returns null when the fragment is not attached, which leaves the click
            // paths without an activity; a host that is not a BaseActivity makes this cast throw
            // ClassCastException.
            activity = (BaseActivity) homeFragment.getActivity();
        }

    }

    /**
     * 设置分页切换数据
     * @param listener 回调
     */
    public void setOnPageTabSelectListener(OnPageTabSelectListener listener) {
        // A null listener turns off page reporting; the link-opening clicks still work.
        this.pageSelectListener = listener;
    }

    /**
     * 设置tap被选中的索引
     * @param defaultPageIndex 默认被选中的下标
     */
    public void setDefaultPageIndex(int defaultPageIndex) {
        // Only stores the value for getDefaultPageIndex; it does not change any tab selection.
        this.defaultPageIndex = defaultPageIndex;
    }

}
