/*
 * Shows a paged list of shops for one navigation tab inside a TakeOutBusinessLayout, which also
 * holds the paging state. The host injects the API client, filter parameters, refresh layout and
 * search values through setters. loadPage does nothing until an API client is set. reload resets
 * paging and fetches again. applyPageResult then writes the page number and the more-pages flag
 * back into the layout, so each later load asks for the next page. Only the tab whose navId
 * matches firstSelectNavId builds its content when its view is created.
 */
package cn.calsaza.uikit.ui.takeout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageTakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.model.TakeoutFilterParams;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutBusinessLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import error.ApiError;

public class TakeoutBusinessTabFragment extends BaseTabFragment {

    private static final String NAV_ID_KEY = "TakeoutBusinessTabFragment.navId";
    private static final String FIRST_SELECT_NAV_ID_KEY = "TakeoutBusinessTabFragment.firstSelectNavId";

    private Context context;
    /**
     * Tab identifier read from the arguments and sent with every shop-list query; never null after
     * onCreate.
     */
    private String navId;
    private String firstSelectNavId;
    private TakeOutBusinessLayout businessLayout;
    private TakeoutClient apiClient;
    private TakeoutFilterParams filterParams;
    private String keyword;
    private String categoryId;
    private SmartRefreshLayout refreshLayout;

    /**
     * The layout must be bound first, because onRefreshData and reload both use businessLayout.
     */
    @Override
    public void initContentView(View view) {
        bindBusinessLayout(view);
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Stores its argument as keyword, which is sent as the keyword of each shop-list query.
     */
    public void setLatitude(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Stores its argument as categoryId, sent as the category of each shop-list query.
     */
    public void setLongitude(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setApiClient(TakeoutClient apiClient) {
        this.apiClient = apiClient;
    }

    public void setFilterParams(TakeoutFilterParams filterParams) {
        this.filterParams = filterParams;
    }

    /**
     * Fetches the next page only while the layout reports more pages. Otherwise it ends the
     * refresh layout's load-more with no more data and shows the layout's no-more label.
     */
    public void loadMoreData() {
        if (null == businessLayout) {
            return;
        }

        if (businessLayout.isLoadMore()) {
            businessLayout.setNoMoreDataVisible(View.GONE);
            loadPage(this.keyword, this.categoryId);
        } else {
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            businessLayout.setNoMoreDataVisible(View.VISIBLE);
        }
    }

    public boolean canLoadMore() {
        return businessLayout != null && businessLayout.isLoadMore();
    }

    public void resetList() {
        if (businessLayout != null) {
            businessLayout.showEmpty();
        }
    }

    private void bindBusinessLayout(View view) {
        businessLayout = findViewOrThrow(view, TakeoutResources.ViewIds.businessLayout);
        businessLayout.setOnClickTakeOutBusinessListener(this::openLoadPage);
    }

    /**
     * Clears the no-more state and resets the layout's paging before fetching, so the request
     * starts over rather than continuing from the last page.
     */
    private void reload() {
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
            businessLayout.setNoMoreDataVisible(View.GONE);
        }

        if (null != businessLayout) {
            businessLayout.resetPaging();
            loadPage(this.keyword, this.categoryId);
        }
    }

    private void loadPage(String keyword, String categoryId) {
        if (null == apiClient) {
            return;
        }

        // The layout's current page was already moved past the last loaded page by
        // applyPageResult, so this is the page to fetch next.
        int page = businessLayout.getCurrentPage();
        // Without filter parameters the query sends sort 0 and empty tag and delivery strings.
        int sort = null == filterParams ? 0 : filterParams.getSort();
        String specialTagIds = null == filterParams ? "" : filterParams.getSpecialTagIds();
        String deliveryStyle = null == filterParams ? "" : filterParams.getDeliveryStyle();
        apiClient.getShopList(page, keyword, categoryId, sort, specialTagIds, deliveryStyle, "", this.navId, new NetworkCallbacks.ResultCallback<PageTakeOutBusinessResp, ApiError>() {

            @Override
            public void onSuccess(PageTakeOutBusinessResp resp) {
                applyPageResult(resp);
            }

            @Override
            public void onFail(ApiError error) {
                onLoadFailed();
            }
        });
    }

    /**
     * A null response only ends load-more as failed and leaves paging as it was.
     */
    private void applyPageResult(PageTakeOutBusinessResp resp) {
        if (null == resp) {
            if (null != refreshLayout) {
                refreshLayout.finishLoadMore(false);
            }
            return;
        }

        final PageInfoResp pageInfo = resp.getPageInfo();
        // Takes the server's page number when page info is present. Without page info it keeps the
        // layout's own page and turns load-more off.
        businessLayout.setCurrentPage(null == pageInfo ? businessLayout.getCurrentPage() : pageInfo.getCurrentPage());
        businessLayout.setLoadMore(null != pageInfo && businessLayout.getCurrentPage() < pageInfo.getTotalPage());
        // Page 1 replaces the list and later pages add to it. For example, page 1 of 3 replaces
        // the list, sets load-more, and moves the current page to 2.
        businessLayout.setData(businessLayout.getCurrentPage() == 1, resp.getInfoList());

        // On the last page, e.g. page 3 of 3, load-more is false, so the page number stays at 3
        // and one of the two branches below ends loading.
        if (businessLayout.isLoadMore()) {
            businessLayout.setCurrentPage(businessLayout.getCurrentPage() + 1);
            if (null != refreshLayout) {
                refreshLayout.finishLoadMore(true);
            }
            businessLayout.setNoMoreDataVisible(View.GONE);
        } else if ((businessLayout.getCurrentPage() == 1 && resp.getInfoList() == null) || (resp.getInfoList() != null && resp.getInfoList().isEmpty())) {
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            businessLayout.setNoMoreDataVisible(View.GONE);
        } else {
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            businessLayout.setNoMoreDataVisible(View.VISIBLE);
        }
    }

    /**
     * Hands the layout a null list, which replaces the content on page 1, and ends load-more as if
     * no data remained.
     */
    private void onLoadFailed() {
        businessLayout.setData(businessLayout.getCurrentPage() == 1, null);
        if (null != refreshLayout) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        businessLayout.setNoMoreDataVisible(View.GONE);
    }

    /**
     * Both ids travel in the arguments so onCreate can read them back after the fragment is
     * recreated.
     */
    public static TakeoutBusinessTabFragment newInstance(String navId, String firstSelectNavId) {
        Bundle args = new Bundle();
        args.putString(NAV_ID_KEY, navId);
        args.putString(FIRST_SELECT_NAV_ID_KEY, firstSelectNavId);
        TakeoutBusinessTabFragment fragment = new TakeoutBusinessTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRefreshData() {
        // Texts come from the cached site configuration. Without a cached configuration the layout
        // keeps its current texts.
        final TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (null == config) {
            return;
        }
        businessLayout.refreshText(config);
    }

    @Override
    protected void onNetworkConnected() {
        // A regained connection triggers a full reload that starts again from the first page.
        this.reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = getContext();
        Bundle args = getArguments();
        // Bundle.getString with a default returns the empty string for a missing or null value, so
        // the equals call in onViewCreated never sees null.
        navId = null == args ? "" : args.getString(NAV_ID_KEY, "");
        firstSelectNavId = null == args ? "" : args.getString(FIRST_SELECT_NAV_ID_KEY, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.fragmentTakeoutBusinessTab, container, false);
    }

    /**
     * Does nothing before the layout is bound. Otherwise it resets paging and then reloads.
     */
    public void onRefresh() {
        if (null == businessLayout) {
            return;
        }

        businessLayout.resetPaging();
        this.onNetworkConnected();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs other than the first-selected one skip initContentView here, so none of their data
        // is loaded at view creation.
        if (firstSelectNavId.equals(this.navId)) {
            this.initContentView(view);
        }
    }
}
