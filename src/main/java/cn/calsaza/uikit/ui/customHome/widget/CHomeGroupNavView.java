/*
 * Shows a list of function entries inside a configurable card, either as a horizontally scrolling
 * grid with a scroll thumb and text badges, or as paged grids under a dot-style tab strip.
 * setCardResp must run before setFuncs, because setAttrs, reached only from it, sets the mode,
 * rows, columns and pageSize and creates the adapter that setFuncs fills. setFuncs then sends the
 * list to refreshSlideItems in slide mode, or to setupFuncTabs, setupPages and setupTabs in paged
 * mode. Badges are placed after layout, from the window positions of the laid-out item views, into
 * labelLayout. Clicks in either mode end in the owning fragment's openModule unless home preview
 * mode is on.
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

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeNavCardResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.databinding.ViewCustomHomeGroupNavBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeGroupNavTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeSlideGroupNavAdapter;
import cn.calsaza.uikit.ui.customHome.presenter.GroupNavCardPresenter;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollGridLayoutManager;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

/**
 * 分组导航
 */
public class CHomeGroupNavView extends BaseBindingView<ViewCustomHomeGroupNavBinding> {
    /**
     * Receives item clicks; while it is null, clicks in both modes are ignored.
     */
    private BaseFragment ownerFragment;
    private int columnCount;//几列
    private int lineCount;//几行
    private boolean slide;//是否轮播样式 true:轮播
    private boolean cardStyle;//是否卡片样式
    /**
     * Created by setAttrs in paged mode; setupPages fills it and setupTabs reads its page count.
     */
    private FuncPagerAdapter pagerAdapter;
    /**
     * Created by setAttrs in slide mode with the computed cell width; refreshSlideItems, the badge
     * code and refreshText use it.
     */
    private CHomeSlideGroupNavAdapter slideAdapter;//排列样式
    private final List<FuncResp> funcList = new ArrayList<>();
    /**
     * Items per page, rows times columns, so 2 rows by 5 columns gives 10; it stays 0 until
     * setAttrs runs.
     */
    private int pageSize = 0;
    /**
     * One presenter per grid page, kept so refreshText can push text config into the pages;
     * emptied whenever the list is reset.
     */
    private final List<GroupNavCardPresenter> pagePresenters = new ArrayList<>();

    public CHomeGroupNavView(@NonNull Context context) {
        super(context);
    }

    public CHomeGroupNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeGroupNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.ownerFragment = fragment;
    }

    /**
     * Colour string for the selected tab dot and the scroll thumb; an empty value means the
     * built-in default colour.
     */
    private String tabSelectedColor;
    /**
     * The listener currently on funcTabs, kept so a rebuild can detach it before adding a new one.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * The mode flags come from the last setCardResp; a null or empty list hides both the paged and
     * the scrolling layouts but leaves the card visible.
     */
    public void setFuncs(List<FuncResp> infoList) {
        // Cleared before the binding check so refreshText never reaches presenters from an earlier
        // list, even in slide mode, where no new presenters are built.
        pagePresenters.clear();
        if (getBinding() == null) return;
        if (infoList == null || infoList.isEmpty()) {
            getBinding().pagerLayout.setVisibility(View.GONE);
            getBinding().slideLayout.setVisibility(View.GONE);
        } else {
            if (slide) {
                getBinding().pagerLayout.setVisibility(View.GONE);
                getBinding().slideLayout.setVisibility(View.VISIBLE);
                refreshSlideItems(infoList);
            } else {
                getBinding().pagerLayout.setVisibility(View.VISIBLE);
                getBinding().slideLayout.setVisibility(View.GONE);
                setupFuncTabs(infoList);
            }
        }
    }

    /**
     * Stores the config even without a binding, so setupPages can still pass it to presenters;
     * null hides the card, otherwise setAttrs applies it.
     */
    public void setCardResp(CustomHomeNavCardResp cardResp) {
        this.cardResp = cardResp;
        if (getBinding() == null) return;
        if (cardResp == null) {
            getBinding().cardLayout.setVisibility(View.GONE);
        } else {
            getBinding().cardLayout.setVisibility(View.VISIBLE);
            setAttrs(cardResp);
        }
    }

    /**
     * 设置组件属性
     */
    private void setAttrs(@NonNull CustomHomeNavCardResp cardResp) {
        this.cardStyle = cardResp.isShowCardStyle();
        this.lineCount = cardResp.getLayoutLineCountValue();
        this.columnCount = cardResp.getColumnCountValue();
        this.slide = cardResp.isSlide();
        tabSelectedColor = cardResp.getTabSelectedColor();
        // Set before the binding check, so the paging math works even when no views exist.
        pageSize = lineCount * columnCount;
        if (getBinding() == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().cardLayout.getLayoutParams();
        params.topMargin = DensityUtil.dp2px(context, cardResp.getMarginTop());
        // Only card style insets the card horizontally; plain style puts that inset on the
        // scrolling grid instead, further down.
        params.leftMargin = cardStyle ? DensityUtil.dp2px(context, cardResp.getHorizontalMargin()) : 0;
        params.rightMargin = cardStyle ? DensityUtil.dp2px(context, cardResp.getHorizontalMargin()) : 0;
        getBinding().cardLayout.setLayoutParams(params);
        // A card background needs both card style and a colour; in every other case the card is
        // transparent.
        if (cardStyle && !TextUtils.isEmpty(cardResp.getCardBgColor())) {
            getBinding().cardLayout.setBackground(ImageUtils.createColorRoundRect(context, cardResp.getCardBgColor(), 0, "", cardResp.getCardRadius()));
        } else {
            getBinding().cardLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Slide mode builds the thumb, the grid, its adapter and the one-time badge pass here.
        if (slide) {//轮播样式
            getBinding().slideLayout.setVisibility(View.VISIBLE);
            getBinding().pagerLayout.setVisibility(View.GONE);

            // The thumb uses the selected-tab colour or a fixed default; the track always uses a
            // fixed colour.
            getBinding().slideIndicatorThumb.setBackground(ImageUtils.createColorRoundRect(context, TextUtils.isEmpty(tabSelectedColor)?"#FFFB3527":tabSelectedColor, 0, "", 2));
            getBinding().slideIndicatorTrack.setBackground(ImageUtils.createColorRoundRect(context, "#FFE6E6E6", 0, "", 2));
            // lineCount becomes the span count of a horizontal grid, so items fill each column top
            // to bottom before moving right; refreshSlideItems orders the list to suit this.
            ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(context, lineCount, RecyclerView.HORIZONTAL, false);
            // The grid itself does not scroll; horizontal motion comes from slideScrollView, whose
            // offset drives the thumb through onHorizontalScrolled.
            layoutManager.setScrollEnabled(false);
            getBinding().slideRecycler.setLayoutManager(layoutManager);
            getBinding().slideRecycler.setNestedScrollingEnabled(false);
            float margin = DensityUtil.dp2px(context, cardResp.getHorizontalMargin());
            ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) getBinding().slideRecycler.getLayoutParams();
            layoutParams.topMargin=DensityUtil.dp2px(context,7);
            // Mirrors the card margins: with card style the card is already inset, so the grid
            // gets no side margin.
            layoutParams.leftMargin = cardStyle ? 0 : (int) margin;
            layoutParams.rightMargin = cardStyle ? 0 : (int) margin;
            getBinding().slideRecycler.setLayoutParams(layoutParams);
            // Each cell gets an equal share of the window width minus both side margins, for
            // example (1080 - 2 × 36) / 4 = 252 px.
            float itemWidth = (BaseActivity.windowWidth - 2 * margin) / columnCount;
            slideAdapter = new CHomeSlideGroupNavAdapter(context, (int) itemWidth, cardResp);
            getBinding().slideRecycler.setAdapter(slideAdapter);
            // Item clicks from slideAdapter and scroll changes from slideScrollView are sent back
            // into this view.
            slideAdapter.setOnClickItemListener((i, j, funcResp) -> onSlideItemClick(i, j, funcResp));
            getBinding().slideScrollView.setOnHorizontalScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> onHorizontalScrolled(scrollX, scrollY, oldScrollX, oldScrollY));
            // Badges need real on-screen positions, so they are placed only once the grid has been
            // laid out with a height above 10 px; the listener then removes itself so later
            // layouts do not rebuild them.
            getBinding().slideRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getBinding() == null) return;
                    if (getBinding().slideRecycler.getMeasuredHeight() > 10) {
                        getBinding().slideRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The label layer also holds the grid itself, so only the labels go.
                        for (int c = getBinding().labelLayout.getChildCount() - 1; c >= 0; c--) {
                            if (getBinding().labelLayout.getChildAt(c) != getBinding().slideRecycler) {
                                getBinding().labelLayout.removeViewAt(c);
                            }
                        }
                        // Children are read by adapter position; a position with no attached view
                        // returns null and gets no badge.
                        for (int p = 0; p < slideAdapter.getItemCount(); p++) {
                            View view = getBinding().slideRecycler.getChildAt(p);
                            if (view != null) {
                                int[] location = new int[2];
                                view.getLocationInWindow(location);
                                ImageView imageView = view.findViewById(AppResources.ViewIds.group_icon);
                                int[] iconLocation = new int[2];
                                imageView.getLocationInWindow(iconLocation);
                                // The first item's top is the reference row, so each badge's top
                                // is its icon's offset from that row.
                                if (p == 0) indicatorTop = location[1];
                                // The badge starts 60% of the button size past the icon's left
                                // edge, and its right limit is the item's right edge; with card
                                // style both are shifted left by the margin, matching the card's
                                // own inset.
                                addLabel(p, (int) (iconLocation[0] + DensityUtil.dp2px(context, cardResp.getBtnSize()) * 0.6f - (cardStyle ? margin : 0)), iconLocation[1] - indicatorTop, location[0] + itemWidth - (cardStyle ? margin : 0), margin);
                            }
                        }
                    }
                }
            });
        } else {
            // Paged mode: funcTabs are linked to funcPager here, so the tabs follow pagerAdapter's
            // pages.
            getBinding().pagerLayout.setVisibility(View.VISIBLE);
            getBinding().slideLayout.setVisibility(View.GONE);
            pagerAdapter = new FuncPagerAdapter();
            getBinding().funcPager.setAdapter(pagerAdapter);
            getBinding().funcTabs.setupWithViewPager(getBinding().funcPager);
            getBinding().funcPager.setScrollDuration(600);
        }
    }

    /**
     * Full travel of the scroll thumb in px, set to 10dp in initConfigBeforeView.
     */
    private float indicatorWidth;
    /**
     * Divisor used when the scroll view reports no scrollable range, which keeps the thumb math
     * finite.
     */
    private float defaultScrollRange;
    private float scrollRange;
    private float scrollX;
    /**
     * Window y of the first grid item, captured while badges are placed and used as the origin for
     * badge tops.
     */
    private int indicatorTop=0;

    /**
     * Maps scroll progress linearly onto the thumb: offset = indicatorWidth × scrollX / range,
     * where range is the content width minus the visible width. With a 500 px range, a scroll of
     * 250 and 30 px of travel, the thumb moves 15 px. The listener's own arguments are ignored and
     * the values are read from the view again.
     */
    private void onHorizontalScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollRange = getBinding().slideScrollView.getHorizontalScrollRange() - getBinding().slideScrollView.getMeasuredWidth();
        this.scrollX = getBinding().slideScrollView.getScrollX();
        // A zero range, where the content is no wider than the view, falls back to
        // defaultScrollRange instead of dividing by zero.
        scrollRange = scrollRange != 0 ? scrollRange : defaultScrollRange;
        float x = (float) (indicatorWidth * this.scrollX / scrollRange);
        getBinding().slideIndicatorThumb.setTranslationX(x);
    }

    /**
     * Follows the same flow as onPageItemClick: without an owner nothing happens, in preview mode
     * only a hint appears, and a null entry is dropped; the two position arguments are unused.
     */
    private void onSlideItemClick(int i, int index, FuncResp funcResp) {
        if (ownerFragment == null) return;

        // 预览模式下只提示
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            // The cast assumes the host activity extends BaseActivity.
            BaseActivity baseActivity = (BaseActivity) ownerFragment.getActivity();
            if (baseActivity != null) baseActivity.showPreviewHint();
            return;
        }
        if (null != funcResp) {
            //点击模块
            ownerFragment.openModule(funcResp, "");
        }
    }

    //为有标签文字的图标添加标签
    private void addLabel(int index, int left, int top, float realCanShowWidth, float margin) {
        //预留空间
        int reserve = DensityUtil.dp2px(context, 5f);
        // Recomputed with the same formula as in setAttrs; the badge's default width limit is one
        // cell minus the 5dp reserve, and the cases below widen it when space next to it is free.
        int itemWidth = (int) ((BaseActivity.windowWidth - 2 * margin) / (float) columnCount);
        int realTextWidth = itemWidth - reserve;//文本实际宽度
        // Items with no label record, or with an empty name, get no badge.
        CustomHomeNavCardResp.LabInfo labInfo = slideAdapter.findLabInfo(index);
        if (labInfo == null) return;
        if (TextUtils.isEmpty(labInfo.getLabelName())) return;
        String labelText = labInfo.getLabelName();
        TextView label = new TextView(context);
        label.setMaxLines(1);
        label.setMaxWidth(realTextWidth);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setText(labelText);
        label.setGravity(Gravity.CENTER);
        // An empty text colour means white; any other value must be a colour string that
        // Color.parseColor accepts.
        label.setTextColor(TextUtils.isEmpty(labInfo.getLabelTextColor()) ? Color.WHITE : Color.parseColor(labInfo.getLabelTextColor()));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The 6dp and 5dp side paddings add up to the 11dp added when the text is measured below.
        label.setPadding(DensityUtil.dp2px(context, 6), 0, DensityUtil.dp2px(context, 5), 0);
        RelativeLayout.LayoutParams paramsLabel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 17));
        // Badges sit 2dp below the icon's top; a negative offset is clamped to 0 so nothing starts
        // above the layer.
        paramsLabel.topMargin = Math.max(0,top)+ DensityUtil.dp2px(context, 2);
        // Right-edge items are the last position in one-row mode and the last two in two-row mode.
        // Their width is limited to the space from the badge start to the item's right edge, plus
        // the side margin when the grid carries it.
        if (isBottomRowItem(index)) {
            float textRealWidth;
            // Two rows with an odd count leave the last column with only a top item, so the bottom
            // item just before it, at count - 2, gets one more cell of width. For example, 7 items
            // end as ...a2, a6, a3, and a6 sits at the bottom with an empty slot to its right.
            if (lineCount == 2 && slideAdapter.getItemCount() % lineCount != 0 && index != slideAdapter.getItemCount() - 1) {
                textRealWidth = realCanShowWidth - left + (cardStyle?0:margin) + slideAdapter.getItemWidth();
                label.setMaxWidth((int) textRealWidth);
            } else {
                textRealWidth = realCanShowWidth - left + (cardStyle?0:margin);
                label.setMaxWidth((int) textRealWidth);
            }
            // Copied into an effectively final local so the layout callback below can read it.
            float labelRealWidth=textRealWidth;
            //判断上面次序图标是否有标签
            int preLabelIndex = getLabelAnchorIndex(index);
            // With no left neighbour, the badge starts at its icon as usual.
            if (preLabelIndex < 0) {
                paramsLabel.setMarginStart(left);
                label.setLayoutParams(paramsLabel);
            } else {
                CustomHomeNavCardResp.LabInfo preRowInfo = slideAdapter.findLabInfo(preLabelIndex);
                // A labelled neighbour takes up the space to the left, so the badge cannot shift
                // into it.
                if (preRowInfo != null && !TextUtils.isEmpty(preRowInfo.getLabelName())) {
                    paramsLabel.setMarginStart(left);
                    label.setLayoutParams(paramsLabel);
                } else {
                    // The space to the left is free, so once laid out the badge measures its text
                    // plus 11dp of padding. If that is wider than the allowed width, it starts
                    // earlier by the overflow: 120 px needed against 90 px shifts it 30 px left,
                    // and its limit widens to two cells minus 5dp. This happens only when the item
                    // at anchor minus two has no badge.
                    label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so that the setLayoutParams call at the end cannot
                            // trigger this callback again.
                            label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            float labelWidth = label.getPaint().measureText(labInfo.getLabelName()) + DensityUtil.dp2px(context, 11);
                            if (labelRealWidth < labelWidth) {
                                if (!hasLabel(preLabelIndex - 2)) {
                                    float maxWidth = itemWidth * 2 - DensityUtil.dp2px(context, 5);
                                    label.setMaxWidth((int) maxWidth);
                                    paramsLabel.setMarginStart((int) (left - (labelWidth - labelRealWidth)));
                                } else {
                                    paramsLabel.setMarginStart(left);
                                }
                            } else {
                                paramsLabel.setMarginStart(left);
                            }
                            label.setLayoutParams(paramsLabel);
                        }
                    });
                    // Applied now so the badge is laid out once with its icon-aligned start; the
                    // callback above then adjusts it.
                    label.setLayoutParams(paramsLabel);
                }
            }
        } else {
            // Other items may spread over two cells when the next item in the same row has no
            // badge; otherwise they keep the one-cell limit.
            if (!isLabelEndOfRow(index)) {
                float textManMaxWidth = itemWidth * 2 - DensityUtil.dp2px(context, 5);
                label.setMaxWidth((int) textManMaxWidth);
                paramsLabel.setMarginStart(left);
                label.setLayoutParams(paramsLabel);
            } else {
                paramsLabel.setMarginStart(left);
                label.setLayoutParams(paramsLabel);
            }
        }
        // Every badge gets the same fixed fill colour, whatever labInfo holds.
        int textBg = Color.parseColor("#FFFB3823");
        GradientDrawable drawable = ImageUtils.createSolidRoundRect(context, textBg, 0, 0, 8.5f);
        label.setBackground(drawable);
        // Added to labelLayout, which the layout callback in setAttrs empties of everything but
        // the grid before placing a new set.
        getBinding().labelLayout.addView(label);
    }

    /**
     * Returns the position of the same-row left neighbour, which is negative for the first column
     * (index 0 with two rows gives -2). Out-of-range indexes and row counts other than 1 or 2 give
     * -1, and callers test only for a negative result.
     */
    private int getLabelAnchorIndex(int index) {
        if (slideAdapter == null) return -1;
        int count = slideAdapter.getItemCount();
        if (index < 0 || index >= count) return -1;
        if (lineCount == 1) {
            return index - 1;
        } else if (lineCount == 2) {
            return index - 2;
        }
        return -1;
    }

    /**
     * True only for an in-range position whose label record has a non-empty name, so negative
     * probes such as anchor minus two simply return false.
     */
    private boolean hasLabel(int index) {
        if (slideAdapter == null) return false;
        int count = slideAdapter.getItemCount();
        if (index < 0 || index >= count) return false;
        CustomHomeNavCardResp.LabInfo labInfo = slideAdapter.findLabInfo(index);
        return labInfo != null && !TextUtils.isEmpty(labInfo.getLabelName());
    }

    /**
     * For one row only the final position counts; for two rows the final two count, which are the
     * last column's pair when the count is even. Any other row count never matches.
     */
    private boolean isBottomRowItem(int index) {
        if (slideAdapter == null) return false;
        int count = slideAdapter.getItemCount();
        if (index < 0 || index >= count) return false;
        if (lineCount == 1) {
            return index + 1 == count;
        } else if (lineCount == 2) {
            return index == count - 1 || index == count - 2;
        }
        return false;
    }

    /**
     * True means the badge must stay within one cell: the index is out of range, it is a
     * right-edge item, or the next same-row item (index + 1 for one row, index + 2 otherwise) has
     * its own badge. It also returns true when there is no adapter.
     */
    private boolean isLabelEndOfRow(int index) {
        if (slideAdapter == null) return true;
        int count = slideAdapter.getItemCount();
        if (index < 0 || index >= count) return true;
        if (isBottomRowItem(index)) return true;//下边一排最后一个,最后一个
        return hasLabel(lineCount == 1 ? index + 1 : index + 2);//上面一排结束
    }

    /**
     * One-row lists go to the adapter unchanged. Otherwise each page of pageSize items is
     * interleaved so the column-first grid shows the first half of the page on the top row and the
     * rest below. A page of a0..a7 becomes a0, a4, a1, a5, a2, a6, a3, a7, and a five-item page
     * becomes a0, a3, a1, a4, a2.
     */
    private void refreshSlideItems(List<FuncResp> infoList) {
        List<FuncResp> infoRowList = new ArrayList<>();
        //排序次序
        int allSize = infoList.size();
        if (lineCount == 1) {
            slideAdapter.refresh(infoList);
        } else {
            // Pages needed, rounded up: 13 items with pageSize 8 give 2.
            int totalPage = (int) Math.ceil(allSize / (float) pageSize);//传入的总共有几页
            for (int i = 0; i < totalPage; i++) {
                // Zero marks the final partial page, whose size is then remain. For 13 items the
                // second page has 13 - 8 = 5 left, 5 / 8 = 0 and remain is 5, so it takes
                // positions 8 to 12.
                int currentPageSize = (allSize - pageSize * i) / pageSize;
                int remain = (allSize - pageSize * i) % pageSize;//剩余个数
                List<FuncResp> currentPageData = currentPageSize == 0 ? infoList.subList(pageSize * i, pageSize * i + remain) : infoList.subList(i * pageSize, (i + 1) * pageSize);
                for (int k = 0; k < Math.ceil(currentPageData.size() / 2f); k++) {
                    infoRowList.add(currentPageData.get(k));
                    int secondLine = (int) (k + Math.ceil(currentPageData.size() / 2f));
                    if (secondLine < currentPageData.size()) {
                        infoRowList.add(currentPageData.get(secondLine));
                    }
                }
            }
            slideAdapter.refresh(infoRowList);
        }
        // The scroll thumb is shown only when the items fill more than one page.
        if (getBinding() != null)
            getBinding().slideIndicatorLayout.setVisibility(allSize <= pageSize ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds paged mode: it keeps a copy of the list, drops the old tabs, builds the pages, and
     * shows the tab strip only when there is more than one page, so 12 items with pageSize 10 show
     * two tabs.
     */
    private void setupFuncTabs(List<FuncResp> infoList) {
        funcList.clear();
        funcList.addAll(infoList);
        if (getBinding() != null) {
            getBinding().funcTabs.removeAllTabs();
        }
        setupPages(funcList);
        if (infoList.size() <= pageSize) {
            if (getBinding() != null) {
                getBinding().funcTabs.setVisibility(View.GONE);
            }
            return;
        }
        if (getBinding() == null) return;
        getBinding().funcTabs.setVisibility(View.VISIBLE);
        setupTabs(getBinding().funcTabs, pagerAdapter);
        TabIndicatorUtils.setTabEndSpacing(context, getBinding().funcTabs, 4);
    }

    /**
     * Uses the same page split as refreshSlideItems but without reordering, creating one
     * GroupNavCardPresenter per page with its page number, the column count and the card config.
     * The offscreen limit equals the page count, so the pager keeps every page instantiated.
     */
    private void setupPages(List<FuncResp> infoList) {
        pagePresenters.clear();
        List<View> pageList = new ArrayList<>();
        int allSize = infoList.size();
        int totalPage = (int) Math.ceil(allSize / (float) pageSize);
        for (int i = 0; i < totalPage; i++) {
            int currentPageSize = (allSize - pageSize * i) / pageSize;
            int remain = (allSize - pageSize * i) % pageSize;//剩余个数
            if (currentPageSize == 0) {
                GroupNavCardPresenter presenter = new GroupNavCardPresenter(context, i, columnCount, infoList.subList(pageSize * i, pageSize * i + remain), cardResp);
                pageList.add(presenter.getRootView());
                presenter.setOnItemClickListener((i1, funcResp) -> onPageItemClick(i1, funcResp));
                pagePresenters.add(presenter);
            } else {
                GroupNavCardPresenter presenter=new GroupNavCardPresenter(context, i, columnCount, infoList.subList(i * pageSize, i * pageSize + pageSize), cardResp);
                pageList.add(presenter.getRootView());
                presenter.setOnItemClickListener((i1, funcResp) -> onPageItemClick(i1, funcResp));
                pagePresenters.add(presenter);
            }
        }
        getBinding().funcPager.setOffscreenPageLimit(pageList.size());
        pagerAdapter.setPages(pageList);
    }

    /**
     * Gives each existing tab a custom view whose indicator starts unselected. The first tab is
     * selected before the listener is attached, so its indicator is set here directly. A tab
     * missing for a page index is skipped.
     */
    private void setupTabs(TabLayout tabLayout, PagerAdapter pagerAdapter) {
        int pageCount = pagerAdapter.getCount();
        for (int currentTabIndex = 0; currentTabIndex < pageCount; currentTabIndex++) {
            ViewCustomHomeGroupNavTabBinding tabBinding = ViewCustomHomeGroupNavTabBinding.inflate(LayoutInflater.from(context), null, false);
            TabIndicator indicator = new TabIndicator(context, tabBinding.getRoot());
            indicator.updateIndicator(tabSelectedColor, false);
            TabLayout.Tab tab = tabLayout.getTabAt(currentTabIndex);
            if (tab != null) {
                tab.setCustomView(tabBinding.getRoot());
                if (currentTabIndex == 0) {
                    tab.select();
                    indicator.updateIndicator(tabSelectedColor, true);
                }
            }
        }
        // Detaches the previous listener so repeated setups do not stack listeners that restyle
        // the same tabs.
        if (tabSelectedListener != null) tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh TabIndicator is wrapped around the tab's view on each event; it holds no
                // state, so this only restyles the view.
                View view = tab.getCustomView();
                if (view != null) {
                    TabIndicator tabIndicator = new TabIndicator(context, view);
                    tabIndicator.updateIndicator(tabSelectedColor, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TabIndicator tabIndicator = new TabIndicator(context, view);
                    tabIndicator.updateIndicator(tabSelectedColor, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    /**
     * Page clicks do nothing without an owner and show only a hint in home preview mode; otherwise
     * the entry opens through the owner with an empty second argument, and a null entry is
     * ignored.
     */
    private void onPageItemClick(int index, FuncResp funcResp) {
        if (ownerFragment == null) return;

        // 预览模式下只提示
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            BaseActivity baseActivity = (BaseActivity) ownerFragment.getActivity();
            if (baseActivity != null) baseActivity.showPreviewHint();
            return;
        }
        if (null != funcResp) {
            //点击模块
            ownerFragment.openModule(funcResp, "");
        }
    }


    @Override
    public void initConfigBeforeView() {
        // Both are 10dp: the thumb's full travel and the fallback scroll range.
        indicatorWidth = DensityUtil.dp2px(context, 10);
        defaultScrollRange = DensityUtil.dp2px(context, 10);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Pushes the text config into whichever parts exist: the slide adapter, if any, and each page
     * presenter.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (null != slideAdapter) {
            slideAdapter.refreshText(textSiteConfigResp);
        }

        if (null != pagePresenters && !pagePresenters.isEmpty()) {
            for (GroupNavCardPresenter presenter : pagePresenters) {
                if(null != presenter) {
                    presenter.applyTextConfig(textSiteConfigResp);
                }
            }
        }
    }

    /**
     * Inflated with this view as the parent and attached, so the layout's children sit directly
     * under it.
     */
    @Override
    protected ViewCustomHomeGroupNavBinding createBinding() {
        return ViewCustomHomeGroupNavBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The last config from setCardResp; setupPages passes it to every presenter, and it may be
     * null.
     */
    private CustomHomeNavCardResp cardResp;


    /**
     * Wraps one tab's custom view; instances are thrown away after use and keep only the context
     * and the indicator image found by id.
     */
    static class TabIndicator {
        private final ImageView indicator;
        private final Context context;

        TabIndicator(@NonNull Context context, @NonNull View tabView) {
            this.context = context;
            this.indicator = tabView.findViewById(AppResources.ViewIds.lm);
        }

        /**
         * An empty selectColor falls back to a fixed red; otherwise it is passed to
         * Color.parseColor, which throws on a malformed string.
         * When selected the indicator is an 8×4dp bar, otherwise a 4×4dp grey dot.
         */
        public void updateIndicator(String selectColor, boolean selected) {
            if (selected) {
                GradientDrawable selector = ImageUtils.createSolidRoundRect(context, Color.parseColor(TextUtils.isEmpty(selectColor) ? "#FFFB3527" : selectColor), 0, 0, 2);
                selector.setSize(DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 4));
                indicator.setImageDrawable(selector);
            } else {
                GradientDrawable selector = ImageUtils.createSolidRoundRect(context, Color.parseColor("#FFE6E6E6"), 0, 0, 2);
                selector.setSize(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 4));
                indicator.setImageDrawable(selector);
            }
        }
    }
}
