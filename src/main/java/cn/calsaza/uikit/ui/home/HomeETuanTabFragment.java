/*
 * Shows one tab of a paged, vertically scrolling commodity list fetched through TuanDataClient,
 * with the tab type fixed by the arguments that newInstance sets. Once initContentView has built
 * the views and applied the site texts, onNetworkConnected requests page 1, and loadMore, called
 * by the owner, fetches the later pages. requestData, onPageLoaded and loadMore share pageIndex
 * and hasNextPage. The owner must call setDataClient and setRefreshLayout before any request,
 * because both are used without null checks.
 */
package cn.calsaza.uikit.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.LinearLayoutManager;

import res.AppResources;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.nativeui.server.client.TuanDataClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecTuanInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.home.adapter.HomeETuanAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import NetworkCallbacks.ResultCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import error.ApiError;

public class HomeETuanTabFragment extends BaseTabFragment {

    /**
     * The type goes into the arguments bundle, so onCreate can read it back, even after the system
     * recreates the fragment.
     */
    public static HomeETuanTabFragment newInstance(int tuanType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TUAN_TYPE, tuanType);
        HomeETuanTabFragment fragment = new HomeETuanTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marker annotation with source retention, so it is dropped from the compiled class, and
     * restricted to the library group.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface RestrictToLibrary {
    }

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    private static final String ARG_TUAN_TYPE = "HomeETuanTabFragment.tuanType";
    public static final int[] TUAN_TYPES = new int[]{TYPE_1, TYPE_2, TYPE_3, TYPE_4};
    private Context context;
    private ImageView loadingImage;
    private GlideRecyclerView recyclerView;
    private HomeETuanAdapter adapter;
    private TextView noMoreText;
    private TuanDataClient dataClient;

    /**
     * 1-based page that requestData sends. resetPaging sets it back to 1, and onPageLoaded moves
     * it one past the loaded page when more pages exist.
     */
    private int pageIndex = 1;
    //是否有下一页
    private boolean hasNextPage = false;
    private HomeEFragment parentFragment;
    private SmartRefreshLayout refreshLayout;
    private String cityCode;
    private String areaCode;
    private int tuanType = TYPE_1;
    private int sortMode = 0;

    public void setDataClient(TuanDataClient dataClient) {
        this.dataClient = dataClient;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's own refresh handling is turned off, and refreshes come in through
        // onRefresh instead.
        super.setRefreshEnabled(false);
        context = getContext();
        Bundle bundle = getArguments();
        // Missing arguments and a missing key both fall back to TYPE_1.
        this.tuanType = bundle != null ? bundle.getInt(ARG_TUAN_TYPE, TYPE_1) : TYPE_1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(context).inflate(AppResources.LayoutIds.fragment_home_e_tuan_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the TYPE_1 tab builds its views and starts loading here. For the other types
        // nothing is set up until initContentView is called.
        if (TYPE_1 == tuanType) {
            initContentView(view);
        }
    }

    @Override
    public void initContentView(View view) {
        initViews(view);
        // initViews must run first because onRefreshData writes to the adapter and noMoreText.
        // onNetworkConnected then requests page 1.
        onRefreshData();
        onNetworkConnected();
    }

    private void initViews(View view) {
        loadingImage = view.findViewById(AppResources.ViewIds.iv_loading);
        loadingImage.setVisibility(View.VISIBLE);

        noMoreText = view.findViewById(AppResources.ViewIds.tv_no_more);
        noMoreText.setVisibility(View.GONE);

        recyclerView = view.findViewById(AppResources.ViewIds.rv_tuan);
        recyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HomeETuanAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
    }

    private void onItemClick(int section, int position, String content) {
        if (parentFragment != null)
            parentFragment.openLoadPage(content);
    }

    /**
     * Example: currentPage 2 of totalPage 3 sets pageIndex to 2 and hasNextPage to true, appends
     * the items and bumps pageIndex to 3 for the next loadMore. currentPage 3 of 3 leaves
     * pageIndex at 3, ends loading with no more data and shows the no-more text.
     */
    private void onPageLoaded(PageRecTuanInfoResp resp) {
        if (resp == null)
            return;

        PageInfoResp pageInfoResp = resp.getPageInfo();
        // Without page info the current index is kept, and the result is treated as the last page.
        this.pageIndex = pageInfoResp == null ? pageIndex : pageInfoResp.getCurrentPage();
        this.hasNextPage = pageInfoResp != null && pageIndex < pageInfoResp.getTotalPage();

        // Page 1 replaces the adapter contents and hides the loading image; later pages are
        // appended.
        setItems(pageIndex == 1, resp.getCommodityList());
        if (hasNextPage) {
            this.pageIndex++;
            refreshLayout.finishLoadMore(true);
            noMoreText.setVisibility(View.GONE);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            noMoreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * pageIndex is not advanced, so the next attempt asks for the same page. On page 1 the adapter
     * is refreshed with null and the loading image is hidden; on later pages null goes to
     * addItems.
     */
    private void onLoadFailed() {
        refreshLayout.finishLoadMore(false);
        List<TuanCommodityItemResp> list = null;
        setItems(pageIndex == 1, list);
    }

    private void setItems(boolean clearAll, List<TuanCommodityItemResp> commodityList) {
        if (clearAll) {
            hideLoading();
            adapter.refresh(commodityList);
        } else {
            adapter.addItems(commodityList);
        }
    }

    /**
     * Returns early when the image is already hidden, so the recycler view is revealed only on the
     * first switch from loading to content.
     */
    private void hideLoading() {
        if (loadingImage == null)
            return;

        if (View.GONE == loadingImage.getVisibility())
            return;

        loadingImage.setVisibility(View.GONE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        if (resp == null)
            return;

        adapter.refreshText(resp);
        noMoreText.setText(resp.getTextNoMore());
    }

    @Override
    protected void onNetworkConnected() {
        reloadData();
    }

    public void onRefresh() {
        resetPaging();
        reloadData();
    }

    /**
     * Clears the no-more state when a refresh layout is set, then restarts paging at page 1 and
     * fetches it.
     */
    private void reloadData() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            noMoreText.setVisibility(View.GONE);
        }

        resetPaging();
        requestData();
    }

    public void showLoading() {
        if (loadingImage != null)
            loadingImage.setVisibility(View.VISIBLE);
        if (noMoreText != null)
            noMoreText.setVisibility(View.GONE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.GONE);
    }

    private void resetPaging() {
        pageIndex = 1;
        hasNextPage = false;
    }

    /**
     * Location values are read fresh on each request. The tab type selects the sort value: TYPE_2
     * sends 1, TYPE_3 sends 5, TYPE_4 sends 6, and TYPE_1 or any other type sends 0.
     */
    private void requestData() {
        this.cityCode = LocationStore.getLatitude(context);
        this.areaCode = LocationStore.getLongitude(context);
        sortMode = 0;
        if (tuanType == TYPE_2) {
            sortMode = 1;
        } else if (tuanType == TYPE_3) {
            sortMode = 5;
        } else if (tuanType == TYPE_4) {
            sortMode = 6;
        }
        // Both callbacks touch refreshLayout and the views, so the layout must be set and
        // initViews must have run before a response arrives.
        dataClient.loadPage(pageIndex, sortMode, areaCode, cityCode,
                new ResultCallback<PageRecTuanInfoResp, ApiError>() {
                    @Override
                    public void onSuccess(PageRecTuanInfoResp resp) {
                        onPageLoaded(resp);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        onLoadFailed();
                    }
                });
    }

    /**
     * onPageLoaded has already advanced pageIndex to the next page, so requestData fetches that
     * page. With no next page, the layout is told right away that there is no more data.
     */
    public void loadMore() {
        if (hasNextPage) {
            if (noMoreText != null)
                noMoreText.setVisibility(View.GONE);
            requestData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();

            if (noMoreText != null)
                noMoreText.setVisibility(View.VISIBLE);
        }
    }

    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Lets the owner check whether another page exists before calling loadMore.
     */
    boolean canLoadMore() {
        return hasNextPage;
    }

    void setParentFragment(HomeEFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
}
