/*
 * Builds a car section block from a five-column price grid, a function module strip, two
 * half-width image ad slots and a two-column ad grid, and routes every tap in them to the owning
 * CarHomeFragment's openLoadPage. The constructor inflates and wires all parts, so the setters can
 * be called right away. Each of the four data setters hides its part when given null or an empty
 * list and shows it otherwise. Taps are ignored until setPossessFragment has supplied a fragment,
 * and the two ad slots also drop fast repeat taps.
 */
package cn.calsaza.uikit.ui.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.CarPrice;
import cn.calsaza.uikit.ui.car.CarHomeFragment;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.adapter.CarCellAdsAdapter;
import cn.calsaza.uikit.ui.car.adapter.CarPriceAdapter;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class CarNumberCellAdsLayout extends FrameLayout {
    private final Context context;

    /**
     * Set from outside through setPossessFragment; while it is null, every click handler here
     * returns without opening anything.
     */
    private CarHomeFragment possessFragment;

    private RecyclerView priceRecyclerView;
    private CarPriceAdapter priceAdapter;

    private RecyclerView adsRecyclerView;
    private CarCellAdsAdapter adsAdapter;

    private FuncModuleLayout funcModuleLayout;

    private AdvTagLayout topAdLayout;
    private AdvTagLayout bottomAdLayout;

    public CarNumberCellAdsLayout(@NonNull Context context) {
        this(context, null);
    }

    public CarNumberCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarNumberCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View inflateView = View.inflate(this.context, CarRes.LayoutRes2.carNumberCellAds, this);
        this.priceRecyclerView = inflateView.findViewById(CarRes.IdRes.priceRecyclerView);
        this.priceRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 5));
        FlexibleDividerDecoration decoration = new VerticalDividerItemDecoration.Builder(this.context).G(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 12)).W(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 10)).J(true).U();
        this.priceRecyclerView.addItemDecoration(decoration);
        this.priceAdapter = new CarPriceAdapter(this.context);
        this.priceRecyclerView.setAdapter(this.priceAdapter);
        this.priceAdapter.setOnClickItemListener((position, id, viewType) -> onPriceClick(position, id, viewType));

        this.funcModuleLayout = inflateView.findViewById(CarRes.IdRes.funcModuleLayout);
        this.funcModuleLayout.setOnClickModuleListener(resp -> onFuncModuleClick(resp));

        this.topAdLayout = inflateView.findViewById(CarRes.IdRes.topAdLayout);
        // Each ad slot takes half of the window width less 33dp, and its height is 0.2222 of that
        // width. With a 1080px window and 33dp coming to 99px, the width is (1080 - 99) / 2 =
        // 490.5, cut to 490, and the height is 490 × 0.2222 ≈ 108.9, cut to 108.
        int width = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(this.context, 33)) / 2f);
        // The slot's existing params are edited and then set back, which makes the view take the
        // new size.
        ViewGroup.LayoutParams params = this.topAdLayout.getLayoutParams();
        params.width = width;
        params.height = (int) (params.width * 0.2222f);
        this.topAdLayout.setLayoutParams(params);

        this.bottomAdLayout = inflateView.findViewById(CarRes.IdRes.bottomAdLayout);
        // The bottom slot gets the same width and height as the top one, so the two stay equal in
        // size.
        params = this.bottomAdLayout.getLayoutParams();
        params.width = width;
        params.height = (int) (params.width * 0.2222f);
        this.bottomAdLayout.setLayoutParams(params);

        this.adsRecyclerView = inflateView.findViewById(CarRes.IdRes.adsRecyclerView);
        this.adsRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(this.context)
                .G(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 9))
                .W(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 12))
                .J(true)
                .U();
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this.context).m0(verticalDividerItemDecoration)
                .G(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 9.5f))
                .c0(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 12))
                .J(true)
                .Y();
        this.adsRecyclerView.addItemDecoration(verticalDividerItemDecoration);
        this.adsRecyclerView.addItemDecoration(horizontalDividerItemDecoration);
        this.adsAdapter = new CarCellAdsAdapter(this.context, false);
        this.adsRecyclerView.setAdapter(adsAdapter);
        this.adsAdapter.setOnClickItemListener((position, id, viewType) -> onAdClick(position, id, viewType));
    }

    //Price
    private void onPriceClick(int position, int id, String any) {
        // The string the price adapter reports, named viewType in the listener lambda, is the
        // address handed to openLoadPage.
        if (possessFragment != null) {
            possessFragment.openLoadPage(any);
        }
    }

    //FuncModule
    private void onFuncModuleClick(FuncResp resp) {
        // Opens the module's own URL rather than a string reported by an adapter.
        if (possessFragment != null) {
            possessFragment.openLoadPage(resp.getUrl());
        }
    }

    //Ad
    private void onAdClick(int position, int id, String any) {
        if (possessFragment != null) {
            possessFragment.openLoadPage(any);
        }
    }

    private void onTopAdClick(ImageAdResp resp, View view) {
        // The repeat-tap check is given the top slot's view; the bottom slot passes its own view.
        if (CommonUtil.isFastDoubleClick(topAdLayout)) {
            return;
        }

        if (possessFragment != null) {
            possessFragment.openLoadPage(resp.getLink());
        }
    }

    private void onBottomAdClick(ImageAdResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(bottomAdLayout)) {
            return;
        }

        if (possessFragment != null) {
            possessFragment.openLoadPage(resp.getLink());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // APIs
    ///////////////////////////////////////////////////////////////////////////

    public void setPrices(List<CarPrice> prices) {
        // Null or empty hides the price grid and leaves the adapter's old rows as they were; a
        // later non-empty list shows the grid and refreshes it.
        if (prices == null || prices.isEmpty()) {
            this.priceRecyclerView.setVisibility(GONE);
            return;
        }
        this.priceRecyclerView.setVisibility(VISIBLE);

        this.priceAdapter.refresh(prices);
    }

    public void setAds(List<ImageAdResp> ads) {
        // Same rule as setPrices, applied to the two-column ad grid.
        if (ads == null || ads.isEmpty()) {
            this.adsRecyclerView.setVisibility(GONE);
            return;
        }
        this.adsRecyclerView.setVisibility(VISIBLE);

        this.adsAdapter.refresh(ads);
    }


    public void setFuncModules(List<FuncResp> modules) {
        if (modules == null || modules.isEmpty()) {
            this.funcModuleLayout.setVisibility(GONE);
            return;
        }

        // The modules are set before the strip is made visible, so it appears already filled.
        this.funcModuleLayout.setModules(modules);

        this.funcModuleLayout.setVisibility(VISIBLE);
    }

    public void setTopAds(List<ImageAdResp> topAds) {
        // With no ads both slots are hidden, since the bottom slot only ever shows the second ad.
        if (topAds == null || topAds.isEmpty()) {
            this.topAdLayout.setVisibility(GONE);
            this.bottomAdLayout.setVisibility(GONE);
            return;
        }

        this.topAdLayout.setVisibility(VISIBLE);
        // The bottom slot is hidden first, so a single ad leaves it hidden even if an earlier call
        // had shown it; with one ad only the top slot is filled.
        this.bottomAdLayout.setVisibility(GONE);
        ImageAdResp imageAdResp = topAds.get(0);
        this.topAdLayout.setImageScaled(ImageView.ScaleType.FIT_XY, imageAdResp.getImgUrl(), imageAdResp.isShowAdvTag(), imageAdResp.getAdvMarkPosition());
        // Each call replaces the slot's click listener, and the lambda captures this ad, so a tap
        // opens the link of the ad bound most recently.
        this.topAdLayout.setOnClickListener(view -> onTopAdClick(imageAdResp, view));

        // Only the first two ads are used: the second goes to the bottom slot and any further
        // entries are ignored.
        if (topAds.size() >= 2) {
            this.topAdLayout.setVisibility(VISIBLE);
            this.bottomAdLayout.setVisibility(VISIBLE);
            ImageAdResp secondResp = topAds.get(1);
            this.bottomAdLayout.setImageScaled(ImageView.ScaleType.FIT_XY, secondResp.getImgUrl(), secondResp.isShowAdvTag(), secondResp.getAdvMarkPosition());
            this.bottomAdLayout.setOnClickListener(view -> onBottomAdClick(secondResp, view));
        }
    }

    /**
     * Until this is called, no tap anywhere in this block opens a page.
     */
    public void setPossessFragment(CarHomeFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}
