/*
 * Lays out a bottom navigation bar from a list of BottomNavigationResp entries and tracks which
 * tab is selected. setNavItems first stores the entries and finds the center entry (isFabu but not
 * isMessage) and the message entry. It then picks a layout: a wide-center layout when the center
 * entry sits exactly in the middle, otherwise equal-width items. If the screen width is unknown,
 * it waits for the first layout pass that yields a measured width. The initial selection and every
 * tap go through selectTab, which may hand off to login, to LoadActivity or to the listener before
 * moving the highlight. navResps and navItems keep the same index order, so one position addresses
 * both.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.LinkPageCode;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.WebUrlUtils;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;

public class ModuleBottomNavBar extends LinearLayout {

    private LinearLayout navContainer;
    /**
     * Item views in the same order as navResps. selectItem, deselectItem and setMessageCount index
     * into this list, checking its size first.
     */
    private final List<BottomNavItem> navItems = new ArrayList<>();
    private final List<BottomNavigationResp> navResps = new ArrayList<>();
    private View rootView;
    /**
     * The field initializer runs after the super constructor, so getContext() is available here. A
     * value of zero or less makes setNavItems wait for a measured width instead.
     */
    private int barWidth = AppPreferenceUtils.getScreenWidth(getContext());

    private final Context context;

    private OnClickNavItemListener navListener;

    private BaseActivity activity;

    /**
     * -1 means none. centerIndex is a float so it can be compared with (count - 1) / 2.0, which is
     * fractional for even counts. For example, with 4 entries the middle is 1.5, no index matches,
     * and the equal-width layout is used.
     */
    private int messageIndex = -1;
    private float centerIndex = -1;

    // 当前选中的位置
    private int currentIndex = 0;
    // 之前选中的位置
    private int previousIndex = 0;

    /**
     * The tab to select once the items are built. currentIndex and previousIndex both start at 0,
     * so the first plain selection deselects item 0 before selecting this one.
     */
    private int selectedIndex = 0;

    public ModuleBottomNavBar(Context context) {
        this(context, null);
    }

    private void addItems(List<BottomNavigationResp> navItems) {
        int itemCount = navItems.size();
        // Splits the width equally with integer division, e.g. 1080 / 4 = 270px each. Up to
        // itemCount - 1 pixels may be left over.
        int width = barWidth / itemCount;

        for (int navIndex = 0; navIndex < navItems.size(); navIndex++) {
            if (!navItems.get(navIndex).isFabu()) {
                addNormalItem(width, navItems, navIndex);
            } else {
                addCenterItem(width, navItems, navIndex);
            }
            // Selection happens right after the chosen item is added, so selectItem already finds
            // it in navItems. selectTab can also fire login or navigation callbacks at this point.
            if (navIndex == selectedIndex) {
                selectTab(selectedIndex);
            }
        }
    }

    private void addNormalItem(int width, List<BottomNavigationResp> navItems, int navIndex) {
        BottomNavigationResp navItem = navItems.get(navIndex);
        ModuleNavItemView itemView = new ModuleNavItemView(context);
        itemView.setNavigationData(navItem);
        itemView.showUnselected();

        itemView.setOnClickListener(moduleNavItemView -> onNormalItemClick(navIndex, moduleNavItemView));

        this.navItems.add(itemView);

        LayoutParams params = new LayoutParams(width, DensityUtil.dp2px(context, 49.0F));
        params.gravity = Gravity.CENTER;

        navContainer.addView(itemView, params);
    }

    private void addCenterItem(int width, List<BottomNavigationResp> navItems, int navIndex) {
        LayoutParams params = new LayoutParams(width, DensityUtil.dp2px(context, 49.0F));
        params.gravity = Gravity.CENTER;

        BottomNavigationResp navItem = navItems.get(navIndex);
        ModuleNavCenterItemView itemView = new ModuleNavCenterItemView(context);
        itemView.setNavigationData(navItem);
        itemView.showUnselected();

        itemView.setOnClickListener(moduleNavCenterItemView -> onCenterItemClick(navIndex, moduleNavCenterItemView));

        this.navItems.add(itemView);

        navContainer.addView(itemView, params);
    }

    private void addCenterLayout(List<BottomNavigationResp> navItems) {
        // 根据导航条目数量 进行布局
        int navCount = navItems.size();
        if (navCount == 5) {
            // For 5 entries, each side item is twice the truncated 6.13% of the width plus 24dp.
            // The center takes what remains after four side items and two 8dp gaps. At 1080px and
            // 3x density: 66 * 2 + 72 = 204px per side, and 1080 - 816 - 48 = 216px for the
            // center.
            int width = (int) (barWidth * 0.0613) * 2 + DensityUtil.dp2px(context, 24.0F);
            // 中间的占 两侧剩余的宽度
            int centerWidth = barWidth - width * 4 - DensityUtil.dp2px(context, 8.0F) * 2;

            // Items 0-1 go left and 3-4 go right of the center at index 2, so the views keep the
            // entries' order. Only the first item of each pair gets a right margin, which gives
            // the two 8dp gaps subtracted above.
            addItemRange(0, 1, width, navItems);
            addCenterItem(centerWidth, navItems, (navItems.size() - 1) / 2);
            addItemRange(3, 4, width, navItems);
        } else if (navCount == 3) {
            // For 3 entries, each side item is twice the truncated 12.27% of the width plus 24dp,
            // and the center gets the rest. At 1080px and 3x density: 132 * 2 + 72 = 336px per
            // side, and 1080 - 672 = 408px for the center.
            int width = (int) (barWidth * 0.1227) * 2 + DensityUtil.dp2px(context, 24.0F);
            // 中间的占 两侧剩余的宽度
            int centerWidth = barWidth - width * 2;

            addItemRange(0, 0, width, navItems);
            addCenterItem(centerWidth, navItems, (navItems.size() - 1) / 2);
            addItemRange(2, 2, width, navItems);
        } else if (navCount == 1) {
            // 只有一个中间大按钮的情况下 中间大按钮位置应该是整体的宽度
            addCenterItem(barWidth, navItems, 0);
        } else {
            // Any other count, such as 7 entries with a centered one, falls back to equal widths.
            // addItems applies the initial selection itself, hence the early return.
            addItems(navItems);
            return;
        }

        // Applies the initial selection once all views exist. An out-of-range selectedIndex
        // matches nothing, so nothing is selected.
        for (int navIndex = 0; navIndex < navItems.size(); navIndex++) {
            if (navIndex == selectedIndex) {
                selectTab(selectedIndex);
            }
        }
    }

    /**
     * Adds entries start through end, inclusive, as normal items. Each gets an 8dp right margin
     * except the last one in the range.
     */
    private void addItemRange(int start, int end, int width, List<BottomNavigationResp> navItems) {
        for (int navIndex = start; navIndex <= end; navIndex++) {
            BottomNavigationResp navItem = navItems.get(navIndex);
            ModuleNavItemView itemView = new ModuleNavItemView(context);
            itemView.setNavigationData(navItem);
            itemView.showUnselected();

            // Copied to an effectively final local so the lambda can capture it.
            int index = navIndex;
            itemView.setOnClickListener(moduleNavItemView -> onRangeItemClick(index, moduleNavItemView));

            LayoutParams params = new LayoutParams(width, DensityUtil.dp2px(context, 49.0F));
            params.gravity = Gravity.CENTER;

            if (navIndex != end) {
                params.rightMargin = DensityUtil.dp2px(context, 8.0F);
            }

            this.navItems.add(itemView);

            navContainer.addView(itemView, params);
        }
    }

    private void initViews() {
        rootView = View.inflate(context, AppResources.LayoutIds.view_module_bottom_nav_bar, this);
        navContainer = rootView.findViewById(AppResources.ViewIds.layout_nav_container);
    }

    private void onNormalItemClick(int index, View navItem) {
        selectTab(index);
    }

    private void onCenterItemClick(int index, View item) {
        selectTab(index);
    }

    private void onRangeItemClick(int index, View navItem) {
        selectTab(index);
    }

    private void selectItem(int index) {
        // Indexes past the built views are ignored, which also covers calls made before all items
        // exist.
        if (navItems.size() <= index) return;
        BottomNavItem view = navItems.get(index);
        if (view != null) {
            view.showSelected();
        }
    }

    private void deselectItem(int index) {
        if (navItems.size() <= index) return;
        BottomNavItem view = navItems.get(index);
        if (view != null) {
            view.showUnselected();
        }
    }

    /**
     * A null or empty list only hides the bar. The previous items and selection are kept, because
     * the method returns before clearing them.
     */
    public void setNavItems(int selectedIndex, List<BottomNavigationResp> navItems) {
        if (navItems == null || navItems.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        this.navResps.clear();
        this.navResps.addAll(navItems);
        this.selectedIndex = selectedIndex;
        this.navItems.clear();
        // Clears the old views and indexes before rebuilding. currentIndex and previousIndex are
        // not reset here.
        navContainer.removeAllViews();
        this.centerIndex = -1;
        this.messageIndex = -1;
        for (int i = 0; i < navItems.size(); i++) {
            BottomNavigationResp item = navItems.get(i);

            if (item == null) {
                continue;
            }

            // An entry flagged both isFabu and isMessage counts as neither. When several entries
            // match, the last one wins.
            if (item.isFabu() && !item.isMessage()) {
                this.centerIndex = i;
            }

            if (item.isMessage() && !item.isFabu()) {
                this.messageIndex = i;
            }
        }

        final int count = navItems.size();

        // Without a width, the build is deferred to the first global layout pass in which rootView
        // has a positive measured width. The listener then removes itself, so the items are built
        // only once.
        if (barWidth <= 0) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    barWidth = rootView.getMeasuredWidth();
                    if (barWidth > 0) {

                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // For example, 5 entries with the center entry at index 2 give (5 - 1) /
                        // 2.0 = 2.0, which matches, so the wide-center layout is used.
                        if (centerIndex != -1 && centerIndex == (count - 1) / 2.0) {
                            // 发布按钮位于正中间时 使用中间大按钮的布局
                            addCenterLayout(navItems);
                        } else {
                            addItems(navItems);
                        }
                        setVisibility(VISIBLE);
                    }
                }
            });
            return;
        } else {
            if (centerIndex != -1 && centerIndex == (count - 1) / 2.0) {
                // 发布按钮位于正中间时 使用中间大按钮的布局
                addCenterLayout(navItems);
            } else {
                addItems(navItems);
            }
            setVisibility(VISIBLE);
        }
    }

    public void setOnClickNavItemListener(OnClickNavItemListener listener) {
        navListener = listener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * position must be a valid index into navResps. The steps run in order and each can end the
     * call: the login gate, a page opened by code through LoadActivity, isFabu handling, then the
     * plain tab switch.
     */
    public void selectTab(int position) {
        // 先校验是否需要登录状态
        BottomNavigationResp selectedItem = navResps.get(position);

        String code = selectedItem == null ? "" : selectedItem.getCode();
        String pageUrl =  selectedItem == null ? "" : selectedItem.getPageUrl();
        LinkPageCode linkPageCode = TextUtils.isEmpty(pageUrl) ? null : LoadActivity.parseAppPageCode(pageUrl);
        // Login is required only for an entry with an empty code that is not the message entry and
        // whose pageUrl WebUrlUtils flags. In that case the highlight does not move.
        if (WebUrlUtils.isNeedToLogin(context, pageUrl) && TextUtils.isEmpty(code) && selectedItem != null && !selectedItem.isMessage()) {
            if (navListener != null) {
                navListener.onLoginRequired(position, pageUrl);
            }
            return;
        }

        // When an activity is set and LoadActivity opens a page for this URL, the tap is consumed
        // without changing the selection.
        if (activity != null && LoadActivity.openPageByCode(activity, linkPageCode, pageUrl)) {
            return;
        }

        if (selectedItem != null && selectedItem.isFabu()) {
            // The code "fabu" fires onFabuClick. An empty code with a pageUrl lacking
            // currentPageOpen goes to onFabuPage. Anything else is selected like a normal tab.
            if ("fabu".equals(code)) {
                // 点击的是发布按钮
                if (navListener != null) {
                    navListener.onFabuClick();
                }
            } else if (TextUtils.isEmpty(code) && !pageUrl.contains("currentPageOpen")) {
                // 点击的是实际的页面按钮
                if (navListener != null) {
                    navListener.onFabuPage(position, pageUrl);
                }
            } else {
                // Same switch as the plain path: remember the old tab, move the highlight, then
                // notify.
                previousIndex = currentIndex;
                currentIndex = position;
                deselectItem(previousIndex);
                selectItem(currentIndex);
                if (navListener != null) {
                    navListener.onTabSelected(position);
                }
            }
            return;
        }

        previousIndex = currentIndex;
        currentIndex = position;
        deselectItem(previousIndex);
        selectItem(currentIndex);
        if (navListener != null) {
            navListener.onTabSelected(position);
        }
    }

    /**
     * Does nothing when there is no message entry or its view is not built yet. The message entry
     * is never isFabu, so every layout builds it as a ModuleNavItemView, and the cast below holds.
     */
    public void setMessageCount(int count) {
        if (messageIndex == -1 || navItems.size() <= messageIndex) {
            // 不需要消息角标
            return;
        }
        ModuleNavItemView view = (ModuleNavItemView) navItems.get(messageIndex);
        if (view != null) {
            view.setBadgeCount(count);
        }
    }

    public ModuleBottomNavBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleBottomNavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Callbacks from selectTab. onTabSelected fires only after the highlight has moved.
     */
    public interface OnClickNavItemListener {
        void onTabSelected(int index);

        // 需要登录时
        void onLoginRequired(int index, String url);

        void onFabuPage(int position, String item);

        void onFabuClick();
    }
}
