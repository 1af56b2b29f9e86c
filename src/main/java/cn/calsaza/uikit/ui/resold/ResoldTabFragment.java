/*
 * Shows a paged list of resold info items in a RecyclerView that switches between a single-column
 * linear list and a two-column staggered grid, stored as a preference. Loading runs
 * initContentView or onNetworkConnected, then reloadData, then requestData, which picks one of
 * three request methods by resoldType and sends the page, location and filters. The callback
 * passes pages with items to handleInfoResp and every other result to finishLoadingState. Scroll
 * listeners call loadMore near the list end, guarded by isLoadingMore and the adapter's loading
 * flag. Ads are requested in parallel and inserted into later pages once an ad handle exists.
 */
package cn.calsaza.uikit.ui.resold;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ad.TencentAdHelper;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.common.event.EventOnChangeAssignStyle;
import cn.calsaza.uikit.model.ResoldFilterParams;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResoldTabFragment extends BaseTabFragment {

    /**
     * Marker placed on the type argument of newInstance and on the resoldType field; it has no
     * members and is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface ResoldType {
    }

    public static final int RESOLD_TYPE_0 = 0;
    public static final int RESOLD_TYPE_1 = 1;
    public static final int RESOLD_TYPE_2 = 2;
    /**
     * All three type values, in the order 0, 1, 2.
     */
    public static final int[] RESOLD_TYPES = new int[]{RESOLD_TYPE_0, RESOLD_TYPE_1, RESOLD_TYPE_2};

    /**
     * Bundle keys written by newInstance and read back by onCreate.
     */
    private static final String RESOLD_TYPE_KEY = "ResoldTabFragment.resoldType";
    private static final String MODULE_KEY = "ResoldTabFragment.module";

    private GlideRecyclerView recyclerView;

    private ResoldInfoAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    private StaggeredGridLayoutManager staggeredLayoutManager;

    /* 纵向的间隔 */
    private HorizontalDividerItemDecoration horizontalDivider;

    /* 横向的间隔 */
    private VerticalDividerItemDecoration verticalDivider;

    /* create a StaggeredGrid divider */
    private HorizontalDividerItemDecoration gridDivider;

    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;
    /**
     * Last visible position that started a preload; a new preload fires only when the last visible
     * position differs from it, so repeated scroll events at one spot do not keep calling
     * loadMore; it is reset to 0 by reloadData, onRefresh and resetState.
     */
    private int preloadPosition = 0;// 预加载

    /**
     * Scroll listener installed by the current layout setup, kept so a later switch can remove it
     * before adding its own.
     */
    private RecyclerView.OnScrollListener layoutScrollListener;

    /**
     * Set by loadMore before it requests the next page and cleared by handleInfoResp and
     * finishLoadingState; while true, loadMore sends no request.
     */
    private boolean isLoadingMore = false;

    /**
     * Read from the arguments; its id becomes the tag argument of each request when the filter has
     * no tag ids.
     */
    private FuncResp module;
    /**
     * Created on first use in requestAdIdThenLoad; adId caches the id it returns, and adHandle,
     * once set by loadAd, makes handleInfoResp request an ad for each later page.
     */
    private ServerApiClient adInfoModel;
    private String adId;
    private Object adHandle;

    /**
     * Chooses which of the three list requests requestData sends; set from the arguments in
     * onCreate and 0 when none were given.
     */
    private @ResoldType
    int resoldType = RESOLD_TYPE_0;

    /**
     * Current request client; each callback captures the client it was made with and drops its
     * response when this field has since been replaced.
     */
    private NavFuncClient infoRequester;
    /**
     * May be null, in which case every filter argument of a request is null.
     */
    private ResoldFilterParams filterParams;


    /**
     * Taken in onCreate, so every method that uses it depends on onCreate having run.
     */
    private Context context;

    /**
     * True from onRefresh until either callback of that request runs; while true, reloadData keeps
     * the current items on screen.
     */
    private boolean isRefreshing = false;


    /**
     * Type and module go into the arguments Bundle rather than fields, so onCreate can read them
     * again after the fragment is recreated.
     */
    public static ResoldTabFragment newInstance(@ResoldType int type, FuncResp module) {
        Bundle args = new Bundle();
        args.putInt(RESOLD_TYPE_KEY, type);
        args.putParcelable(MODULE_KEY, module);
        ResoldTabFragment fragment = new ResoldTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a cached id, the server is asked first and the ad is built in the success callback;
     * a failure is only logged and no ad is created. With an id already cached, loadAd runs at
     * once, and it does nothing once a handle exists.
     */
    private void requestAdIdThenLoad() {
        if (TextUtils.isEmpty(adId)) {
            if (adInfoModel == null) {
                adInfoModel = new ServerApiClient(context);
            }
            adInfoModel.loadCategoryInfoFlowAd(new ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError apiError) {
                    Logger.i("gdtAdInfoModel get failed, error:" + apiError.getMessage());
                }

                @Override
                public void onSuccess(final String id) {
                    adId = id;
                    loadAd();
                }
            });
        } else {
            loadAd();
        }
    }

    /**
     * All uses of the refresh layout are null-checked, so the fragment works without one.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }


    /**
     * Location is read again on each call, so every page is requested with the current
     * coordinates.
     */
    private void requestData() {
        String longitude = LocationStore.getLongitude(context);
        String latitude = LocationStore.getLatitude(context);
        String tagIds = filterParams == null ? null : filterParams.getTagIds();
        if (infoRequester == null) {
            infoRequester = new NavFuncClient(context);
        }
        // Captured so the callbacks can tell whether onRefresh has swapped infoRequester since
        // this request started.
        final NavFuncClient client = infoRequester;
        ResultCallback<PageResoldInfoResp, ApiError> callback = new ResultCallback<PageResoldInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // A response from a replaced client is ignored entirely, flags included.
                if (client != infoRequester) return;
                // Both paths clear isRefreshing and stop the refresh header first. This
                // happens even on failure, so the header never keeps spinning.
                isRefreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                finishLoadingState();
            }

            @Override
            public void onSuccess(PageResoldInfoResp info) {
                if (client != infoRequester) return;
                isRefreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A null body, missing page info, a negative total count or an empty item list all
                // end loading without new items through finishLoadingState.
                if (info == null) {
                    finishLoadingState();
                    return;
                }
                PageInfoResp pageInfo = info.getPageInfo();
                if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                    finishLoadingState();
                    return;
                }
                if (info.getInfoList() == null || info.getInfoList().isEmpty()) {
                    finishLoadingState();
                    return;
                }
                handleInfoResp(info);
            }
        };
        // The three branches differ only in the method called; a resoldType outside 0 to 2 matches
        // no case and sends no request.
        switch (resoldType) {
            case RESOLD_TYPE_0: {
                // Page is the adapter's current page, or 1 before the adapter exists; the tag
                // argument is the filter's tag ids when non-empty, otherwise the module id,
                // otherwise null, so empty tag ids with a module present send the module id.
                infoRequester.requestResoldListType0(
                    adapter == null ? 1 : adapter.getPage(),
                    latitude,
                    longitude,
                    TextUtils.isEmpty(tagIds) ? module == null ? null : module.getId() : tagIds,
                    filterParams == null ? null : filterParams.getDistance(),
                    filterParams == null ? null : filterParams.getAddressIds(),
                    filterParams == null ? null : filterParams.getNatures(),
                    filterParams == null ? null : filterParams.getLabelIds(),
                    filterParams == null ? null : filterParams.getKeyword(),
                    callback
                );
                break;
            }
            case RESOLD_TYPE_1: {
                infoRequester.requestResoldListType1(
                    adapter == null ? 1 : adapter.getPage(),
                    latitude,
                    longitude,
                    TextUtils.isEmpty(tagIds) ? module == null ? null : module.getId() : tagIds,
                    filterParams == null ? null : filterParams.getDistance(),
                    filterParams == null ? null : filterParams.getAddressIds(),
                    filterParams == null ? null : filterParams.getNatures(),
                    filterParams == null ? null : filterParams.getLabelIds(),
                    filterParams == null ? null : filterParams.getKeyword(),
                    callback
                );
                break;
            }
            case RESOLD_TYPE_2: {
                infoRequester.requestResoldListType2(
                    adapter == null ? 1 : adapter.getPage(),
                    latitude,
                    longitude,
                    TextUtils.isEmpty(tagIds) ? module == null ? null : module.getId() : tagIds,
                    filterParams == null ? null : filterParams.getDistance(),
                    filterParams == null ? null : filterParams.getAddressIds(),
                    filterParams == null ? null : filterParams.getNatures(),
                    filterParams == null ? null : filterParams.getLabelIds(),
                    filterParams == null ? null : filterParams.getKeyword(),
                    callback
                );
                break;
            }
        }
    }

    /**
     * Current page comes from the page info, or from the adapter, or is 1; more pages exist when
     * it is below the total. Example: page 2 of 3 keeps loading on and moves the adapter to page
     * 3, while page 3 of 3 takes the no-more path.
     */
    private void handleInfoResp(PageResoldInfoResp info) {
        isLoadingMore = false;
        if (info == null) {
            return;
        }

        PageInfoResp pageInfo = info.getPageInfo();

        int currentPage = pageInfo == null ? adapter == null ? 1 : adapter.getPage() : pageInfo.getCurrentPage();
        boolean loading = pageInfo != null && currentPage < pageInfo.getTotalPage();
        if (adapter != null) {
            adapter.setLoading(loading);
            // The flag is true only while the adapter is still on page 1; this runs before
            // setPage, so it reflects the page just received.
            adapter.updateItems(adapter.getPage() == 1, info.getInfoList());
        }
        // With more pages, an ad is requested for the page when a handle exists, the adapter's
        // next page is set, and the refresh layout and footer are told that loading can continue.
        if (adapter != null && adapter.isLoading()) {
            // 插入广告
            if (adHandle != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adHandle, 1);
            }
            adapter.setPage(currentPage + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            // On the last page an ad is requested only when that page has at least 5 items and a
            // handle exists.
            if (info.getInfoList() != null && info.getInfoList().size() >= 5 && adHandle != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adHandle, 1);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (adapter != null) {
                // Adds the end marker to the list; onAdAttached adds it again when an ad view
                // arrives after the last page.
                adapter.addNoMore();
            }
        }
    }

    /**
     * Clears the loading flag and reports the load as unsuccessful while leaving further loads
     * allowed: setNoMoreData(false) runs before finishLoadMore(false). On page 1 the adapter gets
     * a null list through refresh and the footer is hidden; on later pages a null list is passed
     * to appendItems.
     */
    private void finishLoadingState() {
        isLoadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                adapter.appendItems(null);
            }
        }
    }

    /**
     * The preload marker and both no-more flags are reset before the request, so an end state left
     * from the previous list does not stop loadMore afterwards. During a pull refresh the items
     * stay until the response replaces them.
     */
    private void reloadData() {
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
            if (!isRefreshing) {// 刷新时不清空列表
                adapter.resetItems();
            }
        }
        requestData();
    }

    /**
     * Creates the ad only once and wires its attach and detach callbacks to the adapter; later
     * calls do nothing.
     */
    private void loadAd() {
        if (adHandle == null) {
            adHandle = TencentAdHelper.createExpressAd(context, adId,
                this::onAdAttached,
                this::onAdDetached);
        }
    }

    // 广告加载返回后添加广告, 没有更多数据时再添加结束标记
    private void onAdAttached(View adView) {
        if (adapter != null) {
            adapter.onViewAttached(adView);
            if (!adapter.isLoading()) {
                adapter.addNoMore();
            }
        }
    }

    /**
     * Passes the removed ad view to the adapter.
     */
    private void onAdDetached(View adView) {
        if (adapter != null) {
            adapter.onViewDetached(adView);
        }
    }


    /**
     * The widget id comes from the adapter's click listener. Ids 8 and 28 both open the detail
     * activity and differ only in the boolean passed, 18 opens the dialog with the item's id,
     * phone and member name, and any other id is ignored. Case 18 casts the host activity to
     * BaseActivity.
     */
    private void onItemClick(int position, int widgetId, ResoldInfoItemResp item) {
        switch (widgetId) {
            case 8: {
                // 打开详情
                ResoldInfoActivity.startDetail(getActivity(), item, false);
                break;
            }
            case 18: {
                // 打开隐私号拨号弹窗
                PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(),
                    item.getId(),
                    "info",
                    "detail",
                    item.getPhone(),
                    item.getMemberName()
                );
                break;
            }
            case 28: {
                ResoldInfoActivity.startDetail(getActivity(), item, true);
                break;
            }
        }
    }

    /**
     * Position is read from the staggered manager before the swap because it was the active one.
     * Padding is 10dp on each side.
     */
    private void setupLinearLayout() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        int position = getFirstVisibleStaggeredPosition();// 切换时保留第1个可见item的位置

        recyclerView.setPaddingRelative(DensityUtil.dp2px(context, 10.0F), 0, DensityUtil.dp2px(context, 10.0F), 0);

        // Removes the grid's decorations so they are not drawn on top of the linear divider.
        prepareRecyclerView();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(horizontalDivider);
        adapter.setFullSpan(false);
        adapter.setLinearMode(true);

        // Scrolls only when the new manager does not already show the saved position first.
        if (getFirstVisiblePosition() != position) {
            linearLayoutManager.scrollToPosition(position);
        }
        // Only one layout listener is kept at a time; the permanent listener added in initViews
        // stays and runs alongside this one.
        if (layoutScrollListener != null) {
            recyclerView.removeOnScrollListener(layoutScrollListener);
        }
        recyclerView.addOnScrollListener(layoutScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem < 0) {
                    return;
                }
                // Preloads when the last visible item is within 5 of the end. Example: 30 items
                // and last visible 25 gives 25 >= 25, so loadMore runs and preloadPosition becomes
                // 25; scrolling to 26 calls it again, but loadMore returns at once while
                // isLoadingMore is set.
                if (preloadPosition != lastVisibleItem && lastVisibleItem >= adapter.getItemCount() - 5) {
                    preloadPosition = lastVisibleItem;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    loadMore();// 预加载更多
                }
            }
        });

    }

    /**
     * Mirror of setupLinearLayout: the position is read from the linear manager, padding is 8dp,
     * and two decorations are added, the vertical divider and the grid divider built from it.
     */
    private void setupStaggeredLayout() {
        if (recyclerView == null || adapter == null) {
            return;
        }

        int position = getFirstVisiblePosition();// 切换时保留第1个可见item的位置

        recyclerView.setPaddingRelative(DensityUtil.dp2px(context, 8.0F), 0, DensityUtil.dp2px(context, 8.0F), 0);

        prepareRecyclerView();
        recyclerView.setLayoutManager(staggeredLayoutManager);
        recyclerView.addItemDecoration(verticalDivider);
        recyclerView.addItemDecoration(gridDivider);
        adapter.setFullSpan(true);
        adapter.setLinearMode(false);

        if (getFirstVisibleStaggeredPosition() != position) {
            staggeredLayoutManager.scrollToPosition(position);
        }
        if (layoutScrollListener != null) {
            recyclerView.removeOnScrollListener(layoutScrollListener);
        }
        recyclerView.addOnScrollListener(layoutScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One position per span; the largest is used, so the preload check follows
                // whichever column reaches furthest.
                int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                if (lastPositions == null) {
                    return;
                }
                // Uses the largest value across the spans.
                int lastVisibleItem = -1;
                for (int p : lastPositions) {
                    lastVisibleItem = Math.max(lastVisibleItem, p);
                }
                if (preloadPosition != lastVisibleItem && lastVisibleItem >= adapter.getItemCount() - 5) {
                    preloadPosition = lastVisibleItem;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    loadMore();// 预加载更多
                }
            }
        });

    }

    /**
     * 切换布局样式, 必须在ui初始化后调用
     */
    void switchLayout(boolean isStaggered) {
        // Both setups return early when recyclerView or adapter is null, so a call before
        // initViews does nothing.
        if (isStaggered) {
            setupStaggeredLayout();
        } else {
            setupLinearLayout();
        }
    }

    /**
     * 获取列表可见的第一个位置
     */
    private int getFirstVisiblePosition() {
        // Returns 0 when there is no manager; RecyclerView gives -1 when no item is visible.
        return linearLayoutManager == null ? 0 : linearLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * 获取列表可见的第一个位置
     */
    private int getFirstVisibleStaggeredPosition() {
        // Takes the smallest fully visible first position across spans, for example spans at 4 and
        // 3 give 3; it returns 0 when there is no staggered manager.
        int position = 0;
        if (staggeredLayoutManager != null) {
            int[] firstPositions = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            int min = -1;
            for (int p : firstPositions) {
                if (min == -1) {
                    min = p;
                }
                min = Math.min(min, p);
            }
            position = min;
        }
        return position;
    }


    /**
     * The footer is optional; every use is null-checked.
     */
    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    // 移除列表上的所有分割线
    private void prepareRecyclerView() {
        // Both layout setups add decorations, so without this each switch would stack more
        // dividers.
        CommonUtil.removeAllItemDecorations(recyclerView);
    }

    /**
     * The first content load uses the same path as a network reconnect.
     */
    @Override
    public void initContentView(View view) {
        onNetworkConnected();
    }

    @Override
    protected void onNetworkConnected() {
        // The ad id request and the data reload run together, so only pages that arrive after the
        // ad handle exists get an ad.
        requestAdIdThenLoad();
        reloadData();
    }


    // 强制刷新页面时刷新文案
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Re-applies the site text config to visible items; it runs on the main thread because the
        // adapter changes views.
        if (adapter != null) {
            adapter.refreshText(LanguageConfigCache.getSiteConfig(context));
        }
    }

    /**
     * Same resets as reloadData without sending a request, but it always clears items, ends any
     * refresh state and keeps the adapter's views.
     */
    public void resetState() {
        preloadPosition = 0;
        isRefreshing = false;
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

    /**
     * 是否还能加载更多
     */
    boolean canLoadMore() {
        // Mirrors the adapter flag that handleInfoResp sets from the page count.
        return (adapter != null && adapter.isLoading());
    }

    public void loadMore() {
        // Requests the next page only while the adapter reports more pages and no load is running;
        // otherwise, or with no adapter, the footer and refresh layout show the no-more state.
        if (adapter != null && adapter.isLoading()) {
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            requestData();
        } else {// 没有更多数据
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Takes effect only on the next requestData; it does not reload by itself.
     */
    public void setFilterParams(ResoldFilterParams filterParams) {
        this.filterParams = filterParams;
    }


    // ---------------------------------------------------fragment相关----------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the refresh handling of the base class; pull refresh runs through onRefresh.
        super.setRefreshEnabled(false);
        context = requireContext();

        Bundle args = getArguments();
        // Without arguments the fragment acts as type 0 with no module.
        resoldType = args == null ? RESOLD_TYPE_0 : args.getInt(RESOLD_TYPE_KEY, RESOLD_TYPE_0);
        module = args == null ? null : args.getParcelable(MODULE_KEY);
    }

    public void onRefresh() {
        preloadPosition = 0;
        isRefreshing = true;
        // A new client makes callbacks of any request still in flight drop their responses, so a
        // late older page cannot overwrite the refreshed list.
        infoRequester = new NavFuncClient(context);
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns before views exist, since switching needs the RecyclerView and adapter.
        if (recyclerView == null) {
            return;
        }
        boolean isStaggered = AppPreferenceUtils.isResoldAssignStyleStaggeredGrid(context);
        // Posts the stored style to other subscribers before adjusting this list.
        EventBus.getDefault().post(new EventOnChangeAssignStyle(isStaggered));
        // Switches only when the active manager does not match the stored style, since
        // StaggeredGridLayoutManager is not a LinearLayoutManager and each instanceof check tells
        // the two apart.
        if (isStaggered && recyclerView.getLayoutManager() instanceof LinearLayoutManager
            || !AppPreferenceUtils.isResoldAssignStyleStaggeredGrid(context)
            && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            switchLayout(AppPreferenceUtils.isResoldAssignStyleStaggeredGrid(context));
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the stored context instead of the given inflater; attachToRoot is false so
        // the fragment manager adds the view itself.
        return LayoutInflater.from(context).inflate(R.layout.fragment_resold_tab, container, false);
    }

    @Override
    public void onDestroy() {
        // Clears Glide's memory cache and releases the adapter's views.
        super.onDestroy();
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /* 清除 Glide 内存缓存 */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only type 0 loads content here; other types load nothing until initContentView or
        // onNetworkConnected is called.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        if (resoldType == RESOLD_TYPE_0) {
            initContentView(view);
        }
    }

    private void initViews(View view) {
        if (view == null) {
            return;
        }

        // Both managers and all dividers are built before switchLayout, since the setups use them
        // directly.
        linearLayoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Two columns.
        staggeredLayoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // Vertical divider for the grid, with paint values 12 and 6.
        verticalDivider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
            .paint(
                PaintFactory.createColorResPaint(
                    context,
                    R.color.resold_divider_color,
                    12f
                )
            ).spacingPaint(
                PaintFactory.createColorResPaint(
                    context,
                    R.color.resold_divider_color,
                    6f
                )
            ).insideItem(true)
            .build();

        // Grid divider linked to the vertical divider through withVertical, with 12 for both
        // paints.
        gridDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
            .withVertical(verticalDivider)
            .paint(
                PaintFactory.createColorResPaint(
                    context,
                    R.color.resold_divider_color,
                    12f
                )
            ).spacingPaint(
                PaintFactory.createColorResPaint(
                    context,
                    R.color.resold_divider_color,
                    12f
                )
            ).insideItem(true)
            .build();

        // Divider for the linear list, with 11 for both paints.
        horizontalDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
            .paint(
                PaintFactory.createColorResPaint(
                    context,
                    R.color.resold_divider_color,
                    11f
                )
            ).spacingPaint(
                PaintFactory.createColorResPaint(
                    context,
                    R.color.resold_divider_color,
                    11f
                )
            ).insideItem(true)
            .build();

        recyclerView = view.findViewById(R.id.resold_recycler_view);
        // Keeps up to 10 off-screen item views for reuse.
        recyclerView.setItemViewCacheSize(10);
        boolean isStaggered = AppPreferenceUtils.isResoldAssignStyleStaggeredGrid(context);
        // The adapter is told whether it starts in linear mode and is attached before
        // switchLayout, which returns early without it.
        adapter = new ResoldInfoAdapter(context, !isStaggered);
        recyclerView.setAdapter(adapter);
        switchLayout(isStaggered);

        adapter.setOnClickItemListener((position, widgetId, data) -> onItemClick(position, widgetId, data));

        // Permanent listener, never removed, running beside the layout-specific one and sharing
        // preloadPosition with it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ResoldTabFragment.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem < 0) {
                        return;
                    }
                    // In linear mode this listener triggers only when the last visible item is
                    // exactly 5 from the end; the other listener covers every later position.
                    if (preloadPosition != lastVisibleItem && lastVisibleItem == adapter.getItemCount() - 5) {
                        preloadPosition = lastVisibleItem;
                        loadMore();// 预加载更多
                    }
                } else {
                    // While the first span's first fully visible item is at position 2 or less,
                    // span assignments are recalculated on each scroll event.
                    int[] firstPositions = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                    if (firstPositions != null && firstPositions[0] <= 2) {
                        staggeredLayoutManager.invalidateSpanAssignments();// 防止靠近顶部时item位置错乱
                    }
                    int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                    if (lastPositions == null) {
                        return;
                    }
                    int lastVisibleItem = -1;
                    for (int p : lastPositions) {
                        lastVisibleItem = Math.max(lastVisibleItem, p);
                    }
                    // Same preload rule as in the staggered setup listener; a duplicate call is
                    // dropped by loadMore's isLoadingMore guard.
                    if (preloadPosition != lastVisibleItem && lastVisibleItem >= adapter.getItemCount() - 5) {
                        preloadPosition = lastVisibleItem;
                        Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                        loadMore();// 预加载更多
                    }
                }
            }
        });
    }

}
