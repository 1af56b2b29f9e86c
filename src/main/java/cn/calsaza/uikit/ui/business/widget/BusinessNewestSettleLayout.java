/*
 * Shows newly settled businesses as a horizontal strip of covers above a ViewPager that has one
 * detail page per business. Tapping a cover moves the pager, and swiping the pager moves the cover
 * selection. The two flags let a pager move caused by a tap skip writing back to the covers. The
 * settle button checks the login state and then opens the entry page or starts sign-in through the
 * home fragment, which must be set before setSettleList and before clicks act.
 */
package cn.calsaza.uikit.ui.business.widget;

import app.AppUrls;

import app.alvidex.BusinessSettleTitle;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.business.BusinessHomeFragment;
import cn.calsaza.uikit.ui.business.adapter.BusinessSettleCoverAdapter;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.pager.AutoFitPagerAdapter;
import cn.calsaza.uikit.ui.widget.pager.ViewItem;

import java.util.ArrayList;
import java.util.List;

public class BusinessNewestSettleLayout extends FrameLayout {
    private TextView titleView;
    private TextView settleButton;
    private ImageView emptyView;
    private RecyclerView recyclerView;
    private BusinessSettleCoverAdapter coverAdapter;
    private ViewPager viewPager;
    private AutoFitPagerAdapter pagerAdapter;

    private BusinessHomeFragment homeFragment;
    /**
     * onCoverClick writes these two fields and onPageSelected reads them, so the strip is not
     * re-selected while the pager travels to a tapped cover.
     */
    private boolean skipPageChange = false;
    private int pendingPosition = 0;
    private final Context context;

    public BusinessNewestSettleLayout(@NonNull Context context) {
        this(context, null);
    }

    public BusinessNewestSettleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessNewestSettleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(BusinessResources.LayoutRes2.business_newest_settle_layout, this);
        titleView = findViewById(BusinessResources.IdRes.tv_title);
        settleButton = findViewById(BusinessResources.IdRes.tv_settle);
        settleButton.setOnClickListener(this::onSettleClick);
        emptyView = findViewById(BusinessResources.IdRes.iv_placeholder);
        recyclerView = findViewById(BusinessResources.IdRes.rv_settle_cover);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, BusinessResources.DimenRes.business_item_spacing, 4.5f))
                .U();
        recyclerView.addItemDecoration(decoration);
        coverAdapter = new BusinessSettleCoverAdapter(context);
        recyclerView.setAdapter(coverAdapter);
        coverAdapter.setOnClickItemListener(this::onCoverClick);
        viewPager = findViewById(BusinessResources.IdRes.vp_settle);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 由封面点击引起的翻页，不再回写封面的选中状态
                if (skipPageChange) {
                    // The flag stays set until the page matching pendingPosition is selected. Any
                    // other selection reported in the meantime is ignored as well.
                    if (pendingPosition == position) {
                        skipPageChange = false;
                    }
                    return;
                }
                // Reached for user swipes, so the highlighted cover follows the visible page.
                if (coverAdapter != null) {
                    coverAdapter.setSelectedPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new AutoFitPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * This is the callback of the login check. True opens the base URL plus "/u/enter.html", and
     * false starts sign-in. It uses homeFragment without a check and relies on onSettleClick
     * having seen it non-null.
     */
    private void onLoginResult(Boolean isLogin) {
        if (isLogin) {
            homeFragment.openLoadPage(AppUrls.getInstance().getBaseUrl() + "/u/enter.html");
        } else {
            homeFragment.startSignIn();
        }
    }

    private void onSettleClick(View view) {
        if (CommonUtil.isFastDoubleClick(settleButton)) {
            return;
        }
        if (homeFragment != null) {
            UserSessionStore.getInstance().isLoggedIn(this::onLoginResult);
        }
    }

    private void onCoverClick(int position, int op, BusinessInfoResp data) {
        // The flag is set only when the pager will really move. Selecting the current item fires
        // no onPageSelected, so a flag left set there would swallow the next user swipe.
        skipPageChange = viewPager != null && viewPager.getCurrentItem() != position;
        pendingPosition = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * The cover adapter is always refreshed, even with null. Pager pages are replaced only for a
     * non-empty list, so empty data leaves the old pages in place. Each entry gets its own
     * BusinessSettleTitle view with an empty page title, and the fragment is handed over at
     * creation, so a fragment set later does not reach these pages.
     */
    public void setSettleList(List<BusinessInfoResp> settleList) {
        coverAdapter.refresh(settleList);
        if (settleList != null && !settleList.isEmpty()) {
            List<ViewItem> viewItems = new ArrayList<>();
            for (BusinessInfoResp info : settleList) {
                BusinessSettleTitle title = new BusinessSettleTitle(context, info);
                title.setHomeFragment(homeFragment);
                viewItems.add(new ViewItem("", title.getRootView()));
            }
            pagerAdapter.setItems(viewItems);
        }
        showContent();
    }

    /**
     * Runs its work only once: after the placeholder is gone, later calls return at once.
     */
    private void showContent() {
        if (emptyView == null) {
            return;
        }
        if (View.GONE == emptyView.getVisibility()) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    public void refreshText(TextSiteConfigResp textSite) {
        if (textSite == null) {
            return;
        }
        // Clears the old text before appending, so that repeated calls do not pile text up. After
        // the first append the buffer is editable, so later calls find an editable to clear.
        Editable editable = titleView.getEditableText();
        if (editable != null) {
            editable.clear();
        }
        titleView.append(textSite.getTextNewest() + textSite.getTextSettle());
        settleButton.setText(textSite.getTextIWantSettle());
        coverAdapter.refreshText(textSite);
    }

    public void setPossessFragment(BusinessHomeFragment fragment) {
        this.homeFragment = fragment;
    }
}
