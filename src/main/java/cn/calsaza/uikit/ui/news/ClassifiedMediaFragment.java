/*
 * Shows a paged, pull-to-refreshable list of media items for one category and city, fetched page
 * by page through NewsClient. Scrolling near the end, the refresh layout's load-more gesture,
 * network reconnection, forced page reloads and city changes all funnel into loadNextPage or
 * reloadList, which both end in requestMediaList. A sequence counter shared by every request makes
 * only the newest response update the adapter, footer and loading flags. Tapping an item's follow
 * action needs a signed-in user and, on success, reports the item position to the registered
 * ResultCallback.
 */
package cn.calsaza.uikit.ui.news;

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

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.ui.news.adapter.MediaAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentClassifiedMediaBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsMediaResp;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.callback.ResultCallback;
import error.ApiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifiedMediaFragment extends BaseTabBindingFragment<FragmentClassifiedMediaBinding> {

    /**
     * Prefixed with the class's simple name so the key cannot collide with other arguments in the
     * same Bundle.
     */
    private static final String MEDIA_CATEGORY_ID_ARG = ClassifiedMediaFragment.class.getSimpleName() + ".mediaCategoryId";

    // Event types delivered by the media adapter's item listener
    private static final int EVENT_MEDIA_CALL = 100;
    private static final int EVENT_MEDIA_LOAD_PAGE = 101;

    private Context context;
    private MediaAdapter adapter;
    private NewsClient newsServer;
    private LinearLayoutManager layoutManager;

    /**
     * Visible position that last triggered a prefetch, so repeated onScrolled calls at that same
     * position do not request again; reloadList resets it to 0.
     */
    private int lastLoadPosition = 0;

    /** True while a next-page request is waiting for its response. */
    private boolean isLoadingNextPage = false;
    /**
     * Incremented by every requestMediaList call; a callback whose captured value no longer
     * matches belongs to a superseded request and is ignored.
     */
    private int loadSeq = 0;

    /**
     * mediaCategoryId falls back to "0" when no argument was given; cityId is read in onCreate and
     * replaced by city-selection events.
     */
    private String mediaCategoryId, cityId;

    /**
     * Receives the adapter position of an item after its follow request succeeds; failures never
     * reach it.
     */
    private ResultCallback<Integer> resultCallback;

    private void initViews() {
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        adapter = new MediaAdapter(context, this);
        getBinding().recyclerView.setAdapter(adapter);

        adapter.setListener((position, eventType, data) -> {
            switch (eventType) {
                case EVENT_MEDIA_CALL:
                    // Sign-in is checked against the current session.
                    if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                        startSignIn();
                        return;
                    }
                    requestAction(position, (String) data);
                    break;
                case EVENT_MEDIA_LOAD_PAGE:
                    openLoadPage((String) data);
                    break;
            }
        });

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findLastVisibleItemPosition counts partly visible items too, and returns a
                // negative value when nothing is laid out, which the next check skips.
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastCompletelyVisibleItemPosition < 0) {
                    return;
                }
                // Prefetch the next page once the fifth item from the end becomes visible
                if (lastLoadPosition != lastCompletelyVisibleItemPosition && lastCompletelyVisibleItemPosition == adapter.getItemCount() - 5) {
                    lastLoadPosition = lastCompletelyVisibleItemPosition;
                    loadNextPage();
                }
            }
        });

        getBinding().refreshRoot.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Makes reloadList keep the current items on screen instead of clearing them while
                // the pull-to-refresh request runs.
                isRefreshing = true;
                if (getBinding() != null) {
                    getBinding().footer.setNoMoreData(false);
                }
                refreshLayout.setNoMoreData(false);
                reloadList();
            }
        });
    }


    private void requestMediaList() {
        // The captured seq lets each callback tell whether a newer request has started since. For
        // example, if a refresh issues seq 3 while page request 2 is in flight, the late response
        // to 2 is dropped.
        final int seq = ++loadSeq;
        // The page number comes from the adapter, which handleMediaResponse advances after each
        // successful page.
        newsServer.fetchPageNewsMedia(adapter.getPage(),UserSessionStore.getCurrentUserId(context), mediaCategoryId,cityId, new NetworkCallbacks.ResultCallback<PageNewsMediaResp, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                if (seq != loadSeq) {
                    return;
                }
                isRefreshing = false;
                // Both flags are cleared on success and failure alike, so the next load or refresh
                // can start.
                isLoadingNextPage = false;
                if (getBinding() != null)
                    getBinding().refreshRoot.finishRefresh();
                showEmptyState();
            }

            @Override
            public void onSuccess(PageNewsMediaResp data) {
                if (seq != loadSeq) {
                    return;
                }
                isRefreshing = false;
                isLoadingNextPage = false;
                if (getBinding() != null) {
                    getBinding().refreshRoot.finishRefresh();
                }

                if (data == null) {
                    showEmptyState();
                } else {

                    PageInfoResp pageInfo = data.getPageInfo();
                    // A missing page info or a negative total count is treated the same as an
                    // empty result.
                    if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                        showEmptyState();
                    } else {
                        if (data.getMediaList() == null || data.getMediaList().isEmpty()) {
                            showEmptyState();
                        } else
                            handleMediaResponse(data);
                    }
                }

            }
        });
    }


    private void handleMediaResponse(PageNewsMediaResp response) {
        if (getBinding() == null || response == null) {
            return;
        }

        PageInfoResp pageInfo = response.getPageInfo();
        // Falls back to the adapter's page when the response carries no page info.
        int currentPage = (pageInfo == null) ? adapter.getPage() : pageInfo.getCurrentPage();

        // More pages remain while currentPage is below totalPage. For example, page 2 of 3 keeps
        // loading on and sets the next page to 3, while page 3 of 3 marks no more data and appends
        // the no-more row.
        boolean isLoading = pageInfo != null && currentPage < pageInfo.getTotalPage();
        adapter.setLoading(isLoading);

        // The flag is true for page 1; it is computed before setPage below changes the page.
        adapter.updateItems(adapter.getPage() == 1, response.getMediaList());
        if (adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            getBinding().refreshRoot.finishLoadMore(true);
            getBinding().footer.setNoMoreData(false);
        } else {
            getBinding().refreshRoot.finishLoadMoreWithNoMoreData();
            getBinding().footer.setNoMoreData(true);
            adapter.addNoMore();
        }
    }


    /**
     * Page 1 with no data clears the list and hides the footer; a later page with no data only
     * appends nothing, leaving earlier items in place.
     */
    private void showEmptyState() {
        if (getBinding() == null) {
            return;
        }
        getBinding().refreshRoot.setNoMoreData(false);
        getBinding().refreshRoot.finishLoadMore(false);
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            adapter.appendItems(null);
        }
    }


    @Override
    protected void onRefreshData() {
        // Re-applies localized site text to existing rows; the adapter check covers calls made
        // before initViews has run.
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);

        if (adapter != null) {
            adapter.refreshText(siteConfigResp);
        }

    }

    public static ClassifiedMediaFragment newInstance(String mediaCategoryId) {
        Bundle args = new Bundle();
        args.putString(MEDIA_CATEGORY_ID_ARG, mediaCategoryId);
        ClassifiedMediaFragment fragment = new ClassifiedMediaFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initContentView(View view) {
        // initViews must come first because reloadList, reached through onNetworkConnected, uses
        // the adapter and binding it sets up.
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    protected FragmentClassifiedMediaBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentClassifiedMediaBinding.inflate(inflater, container, false);
    }


    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        // Every reconnection restarts the list from a reset adapter rather than continuing from
        // the current page.
        reloadList();
    }


    public void loadNextPage() {
        if (getBinding() == null) {
            return;
        }
        // Blocks a second page request while one is pending; the flag is cleared only by the
        // current request's response.
        if (isLoadingNextPage) {
            return;
        }
        // adapter.isLoading is true only after handleMediaResponse saw more pages, so with no
        // pages remaining this just shows the no-more footer.
        if (adapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            isLoadingNextPage = true;
            requestMediaList();
        } else {
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshRoot.finishLoadMoreWithNoMoreData();
        }
    }

    private void requestAction(int position, String id) {
        // id is the String the adapter passed with EVENT_MEDIA_CALL; failures are swallowed
        // without any callback.
        newsServer.followMember(id, new NetworkCallbacks.ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String data) {
                if(resultCallback != null){
                    resultCallback.onResult(position);
                }
            }

            @Override
            public void onFail(ApiError e) {
            }

        });
    }

    public void setResultCallback(ResultCallback<Integer> callback) {
        this.resultCallback = callback;
    }

    /**
     * Set only by pull-to-refresh and cleared by whichever response matches the current sequence.
     */
    private boolean isRefreshing = false;

    private void reloadList() {
        if (getBinding() == null) {
            return;
        }
        // Resets prefetch tracking and the no-more state of both footer and refresh layout before
        // the first page is requested again.
        lastLoadPosition = 0;
        getBinding().footer.setVisibility(View.VISIBLE);
        getBinding().footer.setNoMoreData(false);
        getBinding().refreshRoot.setNoMoreData(false);
        if (adapter != null) {
            // reset runs before requestMediaList, which reads the adapter's page.
            adapter.reset();
            if (!isRefreshing) {
                adapter.resetItems();
            }
        }
        // Bumps loadSeq, so any in-flight next-page response is ignored; isLoadingNextPage then
        // stays set until this new request completes.
        requestMediaList();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached, so context is non-null for the
        // rest of its life.
        context = requireContext();
        newsServer = new NewsClient(context);
        cityId = SiteCityUtils.getCityId(context);
        Bundle bundle = getArguments();
        mediaCategoryId = bundle != null ? bundle.getString(MEDIA_CATEGORY_ID_ARG, "0") : "0";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        // A fresh client is built before reloading, as in onSelectCity.
        newsServer = new NewsClient(context);
        onNetworkConnected();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // Selections flagged as separate do not affect this list.
        if (event.isSeparateCitySelect()) {
            return;
        }

        SiteCityResp siteCityResp = event.getSiteCity();

        // String.valueOf turns a null cityId into "null" so the comparison cannot throw; the list
        // reloads below even when the city is unchanged.
        if (siteCityResp != null && !String.valueOf(cityId).equals(siteCityResp.getCityId())) {
            cityId = siteCityResp.getCityId();
        }

        newsServer = new NewsClient(context);
        onNetworkConnected();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set up and the first page requested each time a view is created.
        initContentView(view);
    }
}
