/*
 * Top-news section with a header, a ViewFlipper that rotates pages of two news entries, and a
 * three-column grid of image ads. setNews hides the loading image and clears the flipper, then
 * either shows the empty text or builds one page per pair of entries and starts rotation. setAds
 * shows or hides the grid and feeds its adapter. Text links and ad cells both pass their url to
 * openLoadPage on the fragment from setPossessFragment; until that is set, taps do nothing.
 */
package cn.calsaza.uikit.ui.travel.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.travel.ui.TravelStrategyTitleView;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelStrategyInfoResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.travel.adapter.TravelCellAdsAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 头条新闻
 */
public class TravelTopNewsLayout extends FrameLayout{

    /**
     * Delay between flips in milliseconds, so each news page stays up for 3 seconds.
     */
    private final int flipInterval = 3000;

    private final Context context;
    private TextView titleView;
    private TextView subtitleView;
    private ViewFlipper flipper;
    private TextView emptyView;
    private ImageView loadingView;
    private RecyclerView recyclerView;

    private TravelCellAdsAdapter adapter;
    private BaseFragment fragment;

    public TravelTopNewsLayout(@NonNull Context context) {
        this(context, null);
    }

    public TravelTopNewsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelTopNewsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Hides the loading image and shows the flipper only the first time; once the loading image is
     * gone it returns at once and leaves flipper visibility to setNews.
     */
    private void showFlipper() {
        if (loadingView == null) return;
        if (View.GONE == loadingView.getVisibility()) {
            return;
        }
        loadingView.setVisibility(GONE);
        if (flipper != null) {
            flipper.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        View rootView = View.inflate(context, TravelResources.Layout2.travel_top_news, this);
        titleView = rootView.findViewById(TravelResources.Id.news_travel_title);
        subtitleView = rootView.findViewById(TravelResources.Id.news_top_title);
        flipper = rootView.findViewById(TravelResources.Id.news_flipper);
        // Auto start is off, so rotation begins only through startFlipping, which setNews calls
        // after the pages are added.
        flipper.setAutoStart(false);
        flipper.setFlipInterval(flipInterval);
        emptyView = rootView.findViewById(TravelResources.Id.no_data);
        loadingView = rootView.findViewById(TravelResources.Id.loading_image);

        recyclerView = rootView.findViewById(TravelResources.Id.cell_ads_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        VerticalDividerItemDecoration.VerticalDividerBuilder dividerBuilder = new VerticalDividerItemDecoration.VerticalDividerBuilder(context);
        VerticalDividerItemDecoration dividerItemDecoration = dividerBuilder.paint(PaintFactory.createColorResPaint(context, TravelResources.Color2.travel_divider, 7.5f)).showLastDivider(true).build();
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new TravelCellAdsAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(int position, int viewType, String url) {
        if (fragment != null) {
            fragment.openLoadPage(url);
        }
    }
    private void onTextClicked(String url) {
        if (fragment != null) {
            fragment.openLoadPage(url);
        }
    }

    public void setAds(List<ImageAdResp> ads) {
        // No ads hides the whole grid and leaves the adapter's old items in place; a later
        // non-empty list makes the grid visible again.
        if (ads == null || ads.isEmpty()) {
            recyclerView.setVisibility(GONE);
            return;
        }

        recyclerView.setVisibility(VISIBLE);
        adapter.refresh(ads);
    }

    public void refreshText(TextSiteConfigResp config) {
        // A null config is ignored and the current labels stay.
        if (config == null) return;
        emptyView.setText(config.getTextNoData());
        titleView.setText(config.getTextTravel());
        subtitleView.setText(config.getTextTopNews());
    }

    public void setNews(Activity context, List<TravelStrategyInfoResp> pairs) {
        // The news pages are built with this Activity, so a null or destroyed Activity returns
        // before any view is touched; this parameter shadows the context field.
        if (context == null || context.isDestroyed()) return;
        // Runs before the empty check, so the loading image goes away even when there is no news.
        showFlipper();
        if (pairs == null ||pairs.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
            flipper.setVisibility(GONE);
            // Rotation is stopped and old pages are removed in both branches, so no stale page
            // keeps flipping.
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
            return;
        }
        emptyView.setVisibility(GONE);
        flipper.setVisibility(VISIBLE);
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
        // Each flipper page shows two entries
        TravelStrategyTitleView titleView;
        // The local titleView shadows the header field, which stays untouched. For 5 entries, i
        // runs 0, 2, 4, giving pages (0,1), (2,3) and (4, null); an odd last entry gets a null
        // right side.
        for (int i = 0; i < pairs.size(); i+=2) {
            TravelStrategyInfoResp leftData = pairs.get(i);
            TravelStrategyInfoResp rightData = null;
            if (i + 1 < pairs.size()) {
                rightData = pairs.get(i + 1);
            }
            titleView = new TravelStrategyTitleView(context, leftData, rightData);
            titleView.setLinkClickListener(this::onTextClicked);
            flipper.addView(titleView.getRootView());
        }
        // Rotation starts only after every page is added.
        flipper.startFlipping();
    }

    /**
     * These let the owner pause and resume rotation without rebuilding the pages.
     */
    public void startFlipping() {
        if (flipper != null) {
            flipper.startFlipping();
        }
    }
    public void stopFlipping() {
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
