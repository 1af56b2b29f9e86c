/*
 * Builds a brand-selection section: a title with a "more" link, a three-column brand list, a
 * four-column grid of ads, a top banner ad and a placeholder image. Item and banner clicks pass
 * their link to the owning home fragment's openLoadPage, and the "more" text and icon both call
 * one callback. Until setPossessFragment and setOnClickMoreListener are called, those clicks do
 * nothing. The data setters fill the adapters, and the first brand load swaps the placeholder for
 * the list.
 */
package cn.calsaza.uikit.ui.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.business.BusinessHomeFragment;
import cn.calsaza.uikit.ui.business.adapter.BusinessBrandSelectionAdsAdapter;
import cn.calsaza.uikit.ui.business.adapter.BusinessGridAdsAdapter;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import callback2.ClickCallback;

public class BusinessBrandSelectionLayout extends FrameLayout {
    private TextView titleView;
    private TextView moreTextView;
    private ImageView moreIcon;
    private RecyclerView brandRecyclerView;
    private BusinessBrandSelectionAdsAdapter brandAdapter;
    private RecyclerView gridRecyclerView;
    private BusinessGridAdsAdapter gridAdapter;
    private AdvTagLayout adTagLayout;
    private ImageView placeholderView;

    private final Context context;
    /**
     * Both managers are kept so that setBrandAds can switch the brand list between a three-column
     * grid and a single column on every load.
     */
    private final GridLayoutManager gridLayoutManager;
    private final LinearLayoutManager linearLayoutManager;

    private ClickCallback moreClickListener;
    private BusinessHomeFragment homeFragment;

    public BusinessBrandSelectionLayout(@NonNull Context context) {
        this(context, null);
    }

    public BusinessBrandSelectionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessBrandSelectionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.gridLayoutManager = new GridLayoutManager(context, 3);
        this.linearLayoutManager = new LinearLayoutManager(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(BusinessResources.LayoutRes2.business_brand_selection_layout, this);
        titleView = findViewById(BusinessResources.IdRes.tv_brand_selection_title);
        moreTextView = findViewById(BusinessResources.IdRes.tv_more_brand);
        moreTextView.setOnClickListener(this::onMoreTextClick);
        moreIcon = findViewById(BusinessResources.IdRes.iv_more);
        moreIcon.setOnClickListener(this::onMoreIconClick);
        brandRecyclerView = findViewById(BusinessResources.IdRes.rv_brand_selection);
        brandRecyclerView.setLayoutManager(gridLayoutManager);
        // One decoration instance, built from two color-resource paints, is added to both the
        // brand list and the ad grid.
        RecyclerView.ItemDecoration decoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, BusinessResources.DimenRes.business_item_spacing, 5.5f))
                .W(PaintFactory.createColorResPaint(context, BusinessResources.DimenRes.business_item_spacing, 12f))
                .J(true)
                .U();
        brandRecyclerView.addItemDecoration(decoration);
        brandAdapter = new BusinessBrandSelectionAdsAdapter(context);
        brandRecyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnClickItemListener(this::onBrandItemClick);
        gridRecyclerView = findViewById(BusinessResources.IdRes.rv_grid_ads);
        gridRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        gridRecyclerView.addItemDecoration(decoration);
        gridAdapter = new BusinessGridAdsAdapter(context);
        gridRecyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnClickItemListener(this::onGridItemClick);
        adTagLayout = findViewById(BusinessResources.IdRes.adv_tag_layout);
        // Sizes the banner to the window width minus 24dp, at 0.2279 of that width for its height.
        // For example, a 1080px window at density 3 gives 1080 - 72 = 1008 wide and (int)(1008 *
        // 0.2279) = 229 high.
        int adTagLayoutWidth = BaseActivity.windowWidth - DensityUtil.dp2px(context, 24.0f);
        ViewGroup.LayoutParams layoutParams = adTagLayout.getLayoutParams();
        layoutParams.width = adTagLayoutWidth;
        layoutParams.height = (int) (adTagLayoutWidth * 0.2279f);
        adTagLayout.setLayoutParams(layoutParams);
        placeholderView = findViewById(BusinessResources.IdRes.iv_placeholder);
    }

    private void onMoreTextClick(View view) {
        // The double-click check is keyed on the text view, so the icon below has its own separate
        // guard.
        if (CommonUtil.isFastDoubleClick(moreTextView)) {
            return;
        }
        if (moreClickListener != null) {
            moreClickListener.onClick();
        }
    }

    private void onMoreIconClick(View view) {
        if (CommonUtil.isFastDoubleClick(moreIcon)) {
            return;
        }
        if (moreClickListener != null) {
            moreClickListener.onClick();
        }
    }

    /**
     * The position and view type are ignored; only the link matters.
     */
    private void onBrandItemClick(int position, int viewType, String link) {
        if (homeFragment != null) {
            homeFragment.openLoadPage(link);
        }
    }

    private void onGridItemClick(int position, int viewType, String link) {
        if (homeFragment != null) {
            homeFragment.openLoadPage(link);
        }
    }

    /**
     * The ad is captured by the lambda that setTopAd installs, so each click opens the link of the
     * most recently set ad.
     */
    private void onAdClick(ImageAdResp adData, View v) {
        if (homeFragment != null) {
            homeFragment.openLoadPage(adData.getLink());
        }
    }

    /**
     * Null or empty data switches the list to a single linear column, and data switches it back to
     * the grid. The adapter is refreshed with the same list either way, and showBrandList reveals
     * the list even when it is empty.
     */
    public void setBrandAds(List<ImageAdResp> refData) {
        if (refData == null || refData.isEmpty()) {
            brandRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            brandRecyclerView.setLayoutManager(gridLayoutManager);
        }
        brandAdapter.refresh(refData);
        showBrandList();
    }

    /**
     * With no data the grid is hidden but its adapter is not refreshed, so it keeps its previous
     * items.
     */
    public void setGridAds(List<ImageAdResp> refData) {
        if (refData != null && !refData.isEmpty()) {
            gridRecyclerView.setVisibility(VISIBLE);
            gridAdapter.refresh(refData);
        } else {
            gridRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * A null ad hides the banner. Otherwise each call loads the image and replaces the click
     * listener.
     */
    public void setTopAd(ImageAdResp adData) {
        if (adData == null) {
            adTagLayout.setVisibility(GONE);
            return;
        }
        adTagLayout.setVisibility(VISIBLE);
        adTagLayout.setImage(adData.getImgUrl(), adData.isShowAdvTag(), adData.getAdvMarkPosition());
        adTagLayout.setOnClickListener(v -> onAdClick(adData, v));
    }

    /**
     * Runs its work only once: after the placeholder is gone it returns early, and the list's
     * visibility is no longer touched.
     */
    private void showBrandList() {
        if (placeholderView == null) {
            return;
        }
        if (View.GONE == placeholderView.getVisibility()) {
            return;
        }
        placeholderView.setVisibility(View.GONE);
        if (brandRecyclerView != null) {
            brandRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null config is ignored. Otherwise the title, the "more" text and the adapter's own texts
     * all take values from the same object.
     */
    public void refreshText(TextSiteConfigResp textSite) {
        if (textSite == null) {
            return;
        }
        titleView.setText(textSite.getTextBrandSelection());
        moreTextView.setText(textSite.getTextMoreBrand());
        brandAdapter.refreshText(textSite);
    }

    public void setOnClickMoreListener(ClickCallback listener) {
        this.moreClickListener = listener;
    }

    public void setPossessFragment(BusinessHomeFragment fragment) {
        this.homeFragment = fragment;
    }
}
