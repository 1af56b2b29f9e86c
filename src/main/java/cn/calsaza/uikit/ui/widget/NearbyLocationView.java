/*
 * A list of nearby addresses under a localised title, with a loading indicator that is switched by
 * alpha. The title text comes from the site config, or from a string resource when there is no
 * config, and initView copies it into the title view. setLocations fills a vertical list with
 * dividers, capped at 30 items, and hides the loading indicator. showLoading reverses this.
 * Tapping a row passes its Location to the listener set with setOnSelectNearbyLocationListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.adapter.NearbyAddressAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import res.AppResources;

import java.util.List;

public class NearbyLocationView extends BaseView {

    /**
     * titleText holds the resolved title and is applied only once, in initView, so it must be set
     * before initView runs.
     */
    private TextView titleView;
    private String titleText;
    private RecyclerView recyclerView;
    private NearbyAddressAdapter addressAdapter;
    private LoadingView loadingView;
    private OnLocationSelectListener listener;

    public NearbyLocationView(@NonNull Context context) {
        super(context);
    }

    public NearbyLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NearbyLocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // With no config it falls back to the nearby_address string resource. Otherwise it uses
        // the config's text as given.
        titleText = null == config ? context.getString(AppResources.StringRes2.nearby_address)
                : config.getTextNearbyAddress();
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        final View containerView = View.inflate(context, AppResources.LayoutIds.view_nearby_location, this);
        titleView = getView(containerView, AppResources.ViewIds.tv_nearby_title);
        titleView.setText(titleText);

        recyclerView = getView(containerView, AppResources.ViewIds.rv_nearby_address);
        // Nested scrolling is turned off so an outer scrolling parent can handle scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .drawable(AppResources.DrawableRes2.divider_nearby_address)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        addressAdapter = new NearbyAddressAdapter(context);
        recyclerView.setAdapter(addressAdapter);
        // Row taps are ignored until a listener is set.
        addressAdapter.setOnClickItemListener((code, index, data) -> {
            if (null != listener) {
                listener.onLocationSelected(data);
            }
        });

        loadingView = getView(containerView, AppResources.ViewIds.loading_nearby_address);
    }

    /**
     * Null or empty input clears the adapter. Otherwise at most the first 30 items are shown.
     * Either way the list replaces the loading indicator.
     */
    public void setLocations(List<Location> locations) {
        if (null == locations || locations.isEmpty()) {
            addressAdapter.refresh(null);
        } else {
            // subList is a view backed by the caller's list, not a separate copy.
            addressAdapter.refresh(locations.subList(0, Math.min(30, locations.size()))); // 最多只展示30条记录
        }

        showContent();
    }

    public void setOnSelectNearbyLocationListener(OnLocationSelectListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        // Does nothing before initView has set loadingView, or when the indicator is already fully
        // shown. The indicator is shown through alpha, and the list is set to GONE.
        if (null == loadingView) return;
        if (loadingView.getAlpha() == 1F) return;

        loadingView.setAlpha(1F);
        if (null != recyclerView) {
            recyclerView.setVisibility(GONE);
        }
    }

    private void showContent() {
        // The reverse of showLoading: it hides the indicator by setting alpha to 0 and shows the
        // list, and returns early when the indicator is already transparent.
        if (null == loadingView) return;
        if (loadingView.getAlpha() == 0F) return;

        loadingView.setAlpha(0F);

        if (null != recyclerView) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public interface OnLocationSelectListener {

        /**
         * 回调选中的地址
         * @param data 地址
         */
        void onLocationSelected(Location data);
    }
}
