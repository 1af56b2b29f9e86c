/*
 * A tab fragment that shows a paged list of posts in a RecyclerView. It picks the server endpoint
 * from a tab type or, for other tabs, from a page type and category. Factory methods store the tab
 * type, default-page flag and category in TempDataCache under keys suffixed with a tag carried in
 * the arguments, and onCreate reads them back. Every request goes through finishRefresh, which
 * sends one at a time and drops stale replies by sequence number. Results flow through
 * onPageLoaded into showPage, onLoadResult and onLoadProgress, which advance the adapter's page
 * and update the footer. Scrolling near the end calls hideLoading to fetch the next page, and an
 * express ad helper is created once an ad position id is known.
 */
package cn.calsaza.uikit.ui.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.TencentAdHelper;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.resp.CategoryResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PagePostInfoResp;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.PagedListView;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.post.adapter.TiebaListAdapter;
import cn.calsaza.uikit.ui.post.databinding.FragmentTiebaTabBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import error.ApiError;

/**
 * Implements PagedListView so its loading steps can be driven from outside; loadingFooter and
 * refreshLayout come in through setters and may stay null, so every use of them is null-checked.
 */
public class TiebaTabFragment extends BaseTabBindingFragment<FragmentTiebaTabBinding> implements PagedListView<PostResp> {

    public static final int TAB_TYPE_0 = 0;
    public static final int TAB_TYPE_1 = 1;
    public static final int TAB_TYPE_2 = 2;
    public static final int TAB_TYPE_3 = 3;
    public static final int TAB_TYPE_4 = 4;
    public static final int TAB_TYPE_10 = 10;
    public static final int TAB_TYPE_11 = 11;
    public static final int TAB_TYPE_12 = 12;
    /**
     * Each key is joined with the fragment's tag, so several tabs can keep separate values in the
     * shared TempDataCache.
     */
    private static final String TAB_TYPE_KEY = TiebaHomeFragment.class.getSimpleName() + ".tabType";
    private static final String DEFAULT_PAGE_KEY = TiebaHomeFragment.class.getSimpleName() + ".isDefaultPage";
    private static final String CATEGORY_KEY = TiebaHomeFragment.class.getSimpleName() + ".tiebaCategory";
    private static final String TAG_KEY = TiebaHomeFragment.class.getSimpleName() + ".tag";
    /**
     * These four tab types each map to their own endpoint in finishRefresh; any other tabType
     * falls through to the category endpoints.
     */
    public static final int[] DEFAULT_TAB_TYPES = new int[]{TAB_TYPE_0, TAB_TYPE_1, TAB_TYPE_2, TAB_TYPE_3};

    /**
     * Only the tag goes into the arguments bundle. tabType and isDefaultPage go into TempDataCache
     * under tag-suffixed keys for onCreate, so two tabs created with the same tag overwrite each
     * other's values.
     */
    public static TiebaTabFragment newInstance(String tag, int tabType, boolean isDefaultPage) {
        TiebaTabFragment f = new TiebaTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_KEY, tag);
        f.setArguments(bundle);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + tag, tabType);
        TempDataCache.getInstance().put(DEFAULT_PAGE_KEY + tag, isDefaultPage);
        return f;
    }

    /**
     * Same as newInstance but also caches the category. Its id selects the posts, and a non-empty
     * redirect url stops initContentView from building the list.
     */
    public static TiebaTabFragment newInstanceWithCategory(String tag, int tabType, boolean isDefaultPage, CategoryResp category) {
        TiebaTabFragment f = new TiebaTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_KEY, tag);
        f.setArguments(bundle);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + tag, tabType);
        TempDataCache.getInstance().put(DEFAULT_PAGE_KEY + tag, isDefaultPage);
        TempDataCache.getInstance().put(CATEGORY_KEY + tag, category);
        return f;
    }

    private Context context;
    private TiebaListAdapter adapter;
    private ServerApiClient adInfoModel;
    private LoadingFooter loadingFooter;
    private LinearLayoutManager layoutManager;
    /**
     * The last visible position that triggered a preload, so the same position does not trigger
     * twice; showLoading, onRefresh and showEmpty reset it to 0.
     */
    private int preloadPosition = 0;
    private SmartRefreshLayout refreshLayout;
    /**
     * True during a pull-to-refresh so showLoading keeps the old rows until new ones arrive;
     * cleared by quiet and showEmpty.
     */
    private boolean refreshing = false;
    private Object adHelper;
    /**
     * Ad position id from the server; it stays empty until loadTiebaInfoFlowAd succeeds, and no ad
     * helper is built before then.
     */
    private String adPosId;
    private HomeApiClient2 postModel;
    /**
     * Lets finishRefresh issue only one page request at a time; it is set when a request starts
     * and cleared when its reply is handled or by showLoading.
     */
    private boolean requesting = false;
    /**
     * Incremented for each request; callbacks compare their captured value against it and ignore
     * replies from requests that were replaced.
     */
    private int requestSeq = 0;
    private int tabType = TAB_TYPE_0;
    private boolean isDefaultPage = false;
    /**
     * Only read when tabType is not 0 to 3; the default TAB_TYPE_10 goes to the plain category
     * endpoint.
     */
    private int pageType = TAB_TYPE_10;
    private CategoryResp category;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        adInfoModel = new ServerApiClient(context);
        // With no arguments the tag is empty and the keys get an empty suffix; the values are read
        // with TAB_TYPE_0, false and null as defaults.
        final String tag = getArguments() == null ? "" : getArguments().getString(TAG_KEY, "");
        tabType = (int) TempDataCache.getInstance().takeValue(TAB_TYPE_KEY + tag, TAB_TYPE_0);
        isDefaultPage = (boolean) TempDataCache.getInstance().takeValue(DEFAULT_PAGE_KEY + tag, false);
        category = (CategoryResp) TempDataCache.getInstance().takeValue(CATEGORY_KEY + tag, null);
    }

    @Override
    protected FragmentTiebaTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentTiebaTabBinding.inflate(inflater, container, false);
    }

    @Override
    public void initContentView(View view) {
        if (getBinding() == null) {
            return;
        }
        // A category with a redirect url gets no list, no request and no ad; a null category
        // counts as having no url, so the list is built.
        String redirectUrl = category == null ? "" : category.getRedirectUrl();
        if (TextUtils.isEmpty(redirectUrl)) {
            setupRecyclerView();
            onRefreshData();
            onNetworkConnected();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the default page builds its content here; other tabs build it only when
        // initContentView is called from outside.
        if (isDefaultPage) {
            initContentView(view);
        }
    }

    @Override
    protected void onNetworkConnected() {
        // The ad lookup and the first page request start together. If the page arrives first,
        // adHelper is still null and onLoadProgress loads no ad for that page.
        loadAdInfo();
        showLoading();
    }

    private void loadAdInfo() {
        // The position id is fetched only while it is empty. On failure it stays empty, a log line
        // is written, and the list works without ads.
        if (TextUtils.isEmpty(adPosId)) {
            adInfoModel.loadTiebaInfoFlowAd(new NetworkCallbacks.ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    Logger.i("gdtAdInfoModel get failed, error:" + error.getMessage());
                }

                @Override
                public void onSuccess(String data) {
                    adPosId = data;
                    initLoader();
                }
            });
        } else {
            initLoader();
        }
    }

    private void initLoader() {
        // Created at most once; the footer callbacks let the adapter track the ad view as it is
        // attached and detached.
        if (adHelper == null) {
            adHelper = TencentAdHelper.createExpressAd(context, adPosId, TiebaTabFragment.this::onFooterAttached, TiebaTabFragment.this::onFooterDetached);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's in-memory image cache when the system reports low memory.
        Glide.get(context).clearMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache, then releases the views the adapter holds.
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /**
     * Runs on the main thread through EventBus. It rebuilds both API clients and rebinds every row
     * so the adapter uses the current site text config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        adInfoModel = new ServerApiClient(context);
        postModel = new HomeApiClient2(context);
        if (adapter != null) {
            adapter.refreshText(LanguageConfigCache.getSiteConfig(context));
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    private void onFooterAttached(View footer) {
        if (adapter != null) {
            adapter.onViewAttached(footer);
            // When the adapter reports no further pages, the no-more marker is added once the ad
            // footer is attached.
            if (!adapter.isLoading()) {
                adapter.addNoMore();
            }
        }
    }

    private void onFooterDetached(View footer) {
        if (adapter != null) {
            adapter.onViewDetached(footer);
        }
    }

    private void setupRecyclerView() {
        adapter = new TiebaListAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(new callback2.CodedResultListener<PostResp>() {

            @Override
            public void onResult(int position, int action, PostResp info) {
                TiebaTabFragment.this.onItemAction(position, action, info);
            }
        });
        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // Dividers use a paint built from colour resource ac with 11.0F and are drawn after the
        // last item too; the list also gets 10 dp start and end padding.
        getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, PostResources.ColorRes2.ac, 11.0F))
                .showLastDivider(true)
                .build());
        getBinding().recyclerView.setPaddingRelative(DensityUtil.dp2px(context, 10.0F), 0, DensityUtil.dp2px(context, 10.0F), 0);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // A negative position means no item is laid out, so no preload is attempted.
                if (lastVisibleItemPosition < 0) {
                    return;
                }

                // load the next page once the last visible item is within 5 of the end
                if (preloadPosition != lastVisibleItemPosition &&
                        lastVisibleItemPosition >= adapter.getItemCount() - 5) {
                    // Example: with 20 items, last visible position 15 meets 15 >= 20 - 5 and is
                    // recorded. hideLoading then requests the next page if the adapter still
                    // reports more. Reaching 16 calls it again, but finishRefresh ignores that
                    // call while the request is pending.
                    preloadPosition = lastVisibleItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    hideLoading();
                }
            }
        });
    }

    /**
     * Actions 1 and 3 open the post detail and differ only in the flag passed to
     * TiebaInfoActivity.open. Actions 2, 4 and 5 need a signed-in user and otherwise start
     * sign-in. Any other action code is ignored.
     */
    private void onItemAction(int position, int action, PostResp info) {
        switch (action) {
            case 1:
                TiebaInfoActivity.open(getActivity(), info.getId(), false);
                break;
            case 3:
                TiebaInfoActivity.open(getActivity(), info.getId(), true);
                break;
            case 2:
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    startSignIn();
                } else {
                    PostActivity.open(getActivity());
                }
                break;
            case 4:
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    startSignIn();
                } else {
                    applyPostAction(position, info.getId(), true);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    startSignIn();
                } else {
                    applyPostAction(position, info.getId(), false);
                }
                break;
            default:
        }

    }

    /**
     * postModel is created lazily. On success the adapter stores toUp as the state of the item at
     * position; on failure the server message is shown as a toast and the list is unchanged.
     */
    private void applyPostAction(int position, String postId, boolean toUp) {
        if (postModel == null) {
            postModel = new HomeApiClient2(context);
        }
        postModel.upPost(postId, new NetworkCallbacks.ResultCallback<String, ApiError>() {

            @Override
            public void onSuccess(String data) {
                if (adapter != null) {
                    adapter.setUpStatus(position, toUp);
                }
            }

            @Override
            public void onFail(ApiError error) {
                CommonUtil.showToast(context, error.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Setting refreshing before showLoading keeps the current rows on screen during the
        // reload, which uses a new client.
        preloadPosition = 0;
        refreshing = true;
        postModel = new HomeApiClient2(context);
        showLoading();
    }

    @Override
    public void showLoading() {
        // Resets the footer and list state, then issues the request. requesting is cleared first
        // so a pending request cannot block the new one; that pending request's reply is then
        // dropped as stale.
        preloadPosition = 0;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            // A pull-to-refresh keeps the old items until the new page arrives; otherwise the list
            // is emptied at once.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        requesting = false;
        finishRefresh();
    }

    @Override
    public void hideLoading() {
        // If the adapter still has pages this requests the next one; otherwise the footer and
        // refresh layout are marked as having no more data.
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            finishRefresh();
        } else {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showEmpty() {
        // Clears the list and footer state without issuing a request.
        preloadPosition = 0;
        refreshing = false;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showPage(@NonNull PageInfoResp pageInfo, List<PostResp> items) {
        // Example: page 2 of 3 gives hasMore true, and page 3 of 3 gives false.
        int page = pageInfo.getCurrentPage();
        onLoadResult(page < pageInfo.getTotalPage(), page, items);
    }

    @Override
    public void showError() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            // On the first page the list is refilled with nothing and the footer hidden; on later
            // pages null is appended and the items already shown stay.
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                adapter.addItems(null);
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Despite its name, this method issues the page request; a call made while one is pending
        // is ignored.
        if (requesting) {
            return;
        }
        requesting = true;
        // Example: if request 3 is pending when showLoading clears requesting and starts request
        // 4, the reply to 3 fails the seq check and is dropped.
        final int seq = ++requestSeq;
        NetworkCallbacks.ResultCallback<PagePostInfoResp, ApiError> callback = new NetworkCallbacks.ResultCallback<PagePostInfoResp, ApiError>() {
            @Override
            public void onSuccess(PagePostInfoResp data) {
                if (seq != requestSeq) return;
                onPageLoaded(data);
            }

            @Override
            public void onFail(ApiError error) {
                if (seq != requestSeq) return;
                onLoadFailed();
            }
        };
        // Without an adapter the first page is requested.
        int page = (adapter == null) ? 1 : adapter.getPage();
        if (postModel == null) {
            postModel = new HomeApiClient2(context);
        }

        // Tab types 0 to 3 return after their own call; any other tabType falls through to the
        // category requests below.
        switch (tabType) {
            case TAB_TYPE_0:
                postModel.getTabType0Posts(page, callback);
                return;
            case TAB_TYPE_1:
                postModel.getTabType1Posts(page, callback);
                return;
            case TAB_TYPE_2:
                postModel.getTabType2Posts(page, callback);
                return;
            case TAB_TYPE_3:
                postModel.getTabType3Posts(page, callback);
                return;
            default:
        }

        // Without a category the id is empty. pageType 11 and 12 have their own endpoints, and
        // every other value, including the default 10, uses getCategoryPosts.
        String categoryId = category == null ? "" : category.getCategoryId();
        switch (pageType) {
            case TAB_TYPE_11:
                postModel.getCategoryPostsType11(page, categoryId, callback);
                return;
            case TAB_TYPE_12:
                postModel.getCategoryPostsType12(page, categoryId, callback);
                return;
            default:
                postModel.getCategoryPosts(page, categoryId, callback);
        }

    }

    private void onPageLoaded(PagePostInfoResp data) {
        // Stops the refresh animation first. A null body, missing page info or a total count of
        // zero all count as errors. requesting is cleared only after the result has been applied.
        quiet();
        if (data == null) {
            showError();
        } else {
            PageInfoResp pageInfo = data.getPageInfo();
            if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                showError();
            } else {
                showPage(pageInfo, data.getInfoList());
            }
        }
        requesting = false;
    }

    private void onLoadFailed() {
        quiet();
        showError();
        requesting = false;
    }

    private void quiet() {
        // Clears the pull-to-refresh flag and stops the refresh animation; both result paths call
        // it before handling the reply.
        refreshing = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadResult(boolean hasMore, int page, List<PostResp> items) {
        if (adapter != null) {
            // hasMore is stored first because onLoadProgress reads it back through isLoading;
            // updateItems is also told whether the adapter is on its first page.
            adapter.setLoading(hasMore);
            adapter.updateItems(adapter.getPage() == 1, items);
        }
        onLoadProgress(true, page, items == null ? 0 : items.size());
    }

    @Override
    public void onLoadProgress(boolean success, int page, int itemsCnt) {
        // With more pages to come, an ad is loaded after each successful page and the adapter page
        // moves one past the loaded page, so page 2 sets 3. On the last page an ad is loaded only
        // if that page had at least 5 items. The footer, refresh layout and adapter are then
        // marked as having no more data.
        if (adapter != null && adapter.isLoading()) {
            if (success && adHelper != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adHelper, 1);
            }

            adapter.setPage(page + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            if (success && itemsCnt >= 5 && adHelper != null) {
                if (adapter != null) {
                    adapter.onReset();
                    TencentAdHelper.loadExpressAd(adHelper, 1);
                }
            }

            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (adapter != null) {
                adapter.addNoMore();
            }
        }
    }

    /**
     * The footer's no-more state is toggled by the loading methods; it may never be set.
     */
    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    /**
     * The refresh layout whose refresh and load-more states this fragment finishes; it may never
     * be set.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Read each time finishRefresh builds a request; it only matters when tabType is not 0 to 3.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
