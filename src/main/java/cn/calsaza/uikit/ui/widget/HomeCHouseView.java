/*
 * Shows a home-page house section: a sideways strip of fixed house-type shortcuts, a vertical list
 * of selected house listings and optional more entries. initView inflates the layout, connects
 * both RecyclerViews to their adapters and builds the shortcut list. refreshText stores the
 * localized labels and rebuilds that list from them, so the shortcut labels depend on refreshText
 * having run. Every click goes through possessActivity and does nothing until setPossessActivity
 * is called. bindMenuClicks decides whether the more entries are shown at all.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.model.HouseType;
import cn.calsaza.uikit.ui.home.adapter.HomeCHouseTypeAdapter;
import cn.calsaza.uikit.ui.home.adapter.HomeCSelectionHouseAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeCHouseView extends BaseScrollView {

    private TextView selectionTitleView;
    private TextView moreView;
    private TextView viewMoreView;
    private FrameLayout moreContainer;
    private HomeCHouseTypeAdapter houseTypeAdapter;
    private HomeCSelectionHouseAdapter selectionHouseAdapter;

    /**
     * Labels for the eight house-type shortcuts. refreshText fills them from the site config or
     * from string resources, and buildHouseTypes reads them, so they stay null until refreshText
     * first runs.
     */
    private String newHouseText, resoldHouseText, rentHouseText, officeBuildingText, shopText,
        factoryText, warehouseText, garageText;

    /**
     * Receives every navigation from this view; each click handler checks it for null and does
     * nothing while it is unset.
     */
    private BaseActivity possessActivity;

    public HomeCHouseView(@NonNull Context context) {
        super(context);
    }

    public HomeCHouseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCHouseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // With this view passed as root, inflate attaches the layout and returns this view, so the
        // lookups below search the inflated children.
        View rootView = View.inflate(context2, AppResources.LayoutIds.home_c_house_view, this);
        selectionTitleView = rootView.findViewById(AppResources.ViewIds.tv_selection_house_title);
        moreView = rootView.findViewById(AppResources.ViewIds.tv_more);
        viewMoreView = rootView.findViewById(AppResources.ViewIds.tv_view_more);
        moreContainer = rootView.findViewById(AppResources.ViewIds.fl_more_container);
        RecyclerView houseTypeRecyclerView = rootView.findViewById(AppResources.ViewIds.rv_house_type);
        // The shortcuts scroll sideways, while the selection list further down scrolls vertically.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false);
        houseTypeRecyclerView.setLayoutManager(layoutManager);

        // Vertical dividers in the home_divider colour separate the shortcuts; edgePaint gives the
        // outer edges a paint built with 12.0F instead of 8.0F, and showLastDivider(true) also
        // draws one after the final item.
        FlexibleDividerDecoration.DividerBuilder<VerticalDividerItemDecoration.VerticalDividerBuilder> builder = new VerticalDividerItemDecoration.VerticalDividerBuilder(context2);
        houseTypeRecyclerView.addItemDecoration(builder.paint(PaintFactory.createColorResPaint(context2, AppResources.ColorIds.home_divider, 8.0F))
            .edgePaint(PaintFactory.createColorResPaint(context2, AppResources.ColorIds.home_divider, 12.0F)).showLastDivider(true).build());

        // The adapter is stored before buildHouseTypes runs, because that method skips the refresh
        // when houseTypeAdapter is null.
        houseTypeRecyclerView.setAdapter(houseTypeAdapter = new HomeCHouseTypeAdapter(context2));
        houseTypeAdapter.setOnClickItemListener((groupPosition, childPosition, item) -> onHouseTypeClick(groupPosition, childPosition, item));
        // Fills the strip on creation, using whatever the label fields hold at this moment.
        buildHouseTypes();

        RecyclerView selectionHouseRecyclerView = rootView.findViewById(AppResources.ViewIds.rv_selection_house);
        RecyclerView.LayoutManager selectionLayoutManager = new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);
        selectionHouseRecyclerView.setLayoutManager(selectionLayoutManager);
        selectionHouseRecyclerView.setAdapter(selectionHouseAdapter = new HomeCSelectionHouseAdapter(context2));
        selectionHouseAdapter.setOnClickItemListener((groupPosition, childPosition, item) -> onSelectionHouseClick(groupPosition, childPosition, item));
    }

    /**
     * Both item listeners treat the clicked string as a page address and open it in
     * possessActivity; groupPosition and childPosition are ignored.
     */
    private void onHouseTypeClick(int groupPosition, int childPosition, String item) {
        if (possessActivity != null) {
            possessActivity.openDetailPage(item);
        }
    }

    private void onSelectionHouseClick(int groupPosition, int childPosition, String item) {
        if (possessActivity != null) {
            possessActivity.openDetailPage(item);
        }
    }

    /**
     * A null response hides both the more container and the more text. Otherwise both are shown,
     * and a tap on either passes this response's code and url to directMenuModule. A later call
     * replaces the listeners with ones bound to the new response.
     */
    public void bindMenuClicks(FuncResp getBuyFuncResp) {
        if (getBuyFuncResp == null) {
            moreContainer.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            return;
        }

        moreContainer.setVisibility(View.VISIBLE);
        moreContainer.setOnClickListener(v -> onFrameMenuClick(getBuyFuncResp, v));
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> onMoreMenuClick(getBuyFuncResp, v));
    }

    /**
     * Returns early when CommonUtil.isFastDoubleClick reports true for moreContainer; otherwise it
     * routes the menu entry.
     */
    private void onFrameMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(moreContainer)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.directMenuModule(item.getCode(), item.getUrl());
        }
    }

    /**
     * Same routing as the container handler, but the double-click check is made on moreView.
     */
    private void onMoreMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(moreView)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.directMenuModule(item.getCode(), item.getUrl());
        }
    }

    /**
     * Builds the eight shortcuts in a fixed order, each pairing a label with the AppUrls base URL
     * plus a fixed path. With a base of B, the first target is B/house/loupan.
     */
    private void buildHouseTypes() {
        List<HouseType> houseTypes = new ArrayList<>();
        houseTypes.add(new HouseType(newHouseText, AppUrls.getInstance().getBaseUrl() + "/house/loupan"));
        houseTypes.add(new HouseType(resoldHouseText, AppUrls.getInstance().getBaseUrl() + "/house/sale"));
        houseTypes.add(new HouseType(rentHouseText, AppUrls.getInstance().getBaseUrl() + "/house/zu"));
        houseTypes.add(new HouseType(officeBuildingText, AppUrls.getInstance().getBaseUrl() + "/house/xzl"));
        houseTypes.add(new HouseType(shopText, AppUrls.getInstance().getBaseUrl() + "/house/sp"));
        houseTypes.add(new HouseType(factoryText, AppUrls.getInstance().getBaseUrl() + "/house/cf"));
        houseTypes.add(new HouseType(warehouseText, AppUrls.getInstance().getBaseUrl() + "/house/cf"));
        houseTypes.add(new HouseType(garageText, AppUrls.getInstance().getBaseUrl() + "/house/cw"));

        // The adapter is null if this runs before initView. The list is then dropped, and the next
        // call rebuilds it.
        if (houseTypeAdapter != null) {
            houseTypeAdapter.refresh(houseTypes);
        }
    }

    /**
     * Must follow initView, because selectionHouseAdapter is used here without a null check.
     */
    public void setSelectionHouses(List<EstateResoldResp> estateResoldRespList) {
        selectionHouseAdapter.refresh(estateResoldRespList);
    }

    /**
     * A null config falls back to the packaged string resources for every label; otherwise each
     * label comes from its matching getter. The TextViews are null-checked, so a call before
     * initView only stores the label fields.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (selectionTitleView != null) {
            selectionTitleView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.selection_house) : textSiteConfigResp.getTextSelectionHouse());
        }

        if (moreView != null) {
            moreView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.more) : textSiteConfigResp.getTextMore());
        }

        if (viewMoreView != null) {
            viewMoreView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.view_more) : textSiteConfigResp.getTextViewMore());
        }

        newHouseText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.new_house) : textSiteConfigResp.getTextNewHouse();
        resoldHouseText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.resold_house) : textSiteConfigResp.getTextResoldHouse();
        rentHouseText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.rent_house) : textSiteConfigResp.getTextRentHouse();
        officeBuildingText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.office_building) : textSiteConfigResp.getTextOfficeBuilding();
        shopText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.shop) : textSiteConfigResp.getTextShop();
        factoryText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.factory) : textSiteConfigResp.getTextFactory();
        warehouseText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.warehouse) : textSiteConfigResp.getTextWareHouse();
        garageText = textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.garage) : textSiteConfigResp.getTextGarage();

        // Rebuilding the list here is what makes the new labels show in the shortcut strip.
        buildHouseTypes();

        // The selection rows get the same config, so their texts follow this one.
        if (selectionHouseAdapter != null) {
            selectionHouseAdapter.refreshText(textSiteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
