/*
 * Shows a paged list of resold items for one business user, optionally filtered by a business type
 * taken from the fragment arguments. onCreate reads the arguments and creates the client;
 * onNetworkConnected sets up the ad status holder and reloads the list. Every request goes through
 * requestInfoList, whose callbacks pass non-empty pages to bindPage and everything else to
 * onLoadEmpty. The adapter keeps the current page number and the loading flag that allows further
 * pages, while the scroll listener, onRefresh and loadMoreIfNeeded decide when to ask for them,
 * sharing lastLoadedPosition and refreshing.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldBusinessTypeResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.resold.adapter.ResoldBusinessInfoAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ad.TencentAdHelper;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

public class ResoldBusinessTabFragment extends BaseTabFragment {
    private static final String ARG_BUSINESS_TYPE = "ResoldBusinessTabFragment.businessType";
    private static final String ARG_BUSINESS_USER_ID = "ResoldBusinessTabFragment.businessUserID";

    /**
     * Last visible position that triggered a preload; reset to 0 on refresh and reload so the
     * scroll threshold check can fire again.
     */
    private int lastLoadedPosition = 0;
    private Context context;
    /**
     * Sent with every list request; kept apart from businessUserId, which prepareBusinessUser
     * fills and which is used only to create statusHolder.
     */
    private String requestBusinessUserId;
    private String businessUserId;
    /**
     * When null the untyped endpoint is used and onViewCreated builds the list; otherwise the list
     * is requested by this type's id.
     */
    @Nullable
    private ResoldBusinessTypeResp businessType;
    /**
     * True from onRefresh until the next callback; while set, reloadData keeps the current items
     * instead of clearing them.
     */
    private boolean refreshing = false;
    private LoadingFooter footer;
    /**
     * Created at most once by initStatusView; bindPage asks it to load one express ad after
     * binding a page.
     */
    private Object statusHolder;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private ResoldBusinessInfoAdapter adapter;

    private ServerApiClient infoModel;
    private NavFuncClient infoClient;

    /**
     * Applies a received page to the adapter and the load-more UI. The page number comes from
     * pageInfo, or from the adapter when pageInfo is missing, and more pages remain only when
     * pageInfo exists and page < totalPage: page 2 of 3 keeps loading and moves the adapter to
     * page 3, while page 3 of 3 ends with no more data.
     */
    private void bindPage(PageResoldInfoResp data) {

        if (data == null) {
            return;
        }

        PageInfoResp pageInfo = data.getPageInfo();
        int page;
        if (pageInfo == null) {
            page = adapter == null ? 1 : adapter.getPage();
        } else {
            page = pageInfo.getCurrentPage();
        }
        boolean loading = pageInfo != null && page < pageInfo.getTotalPage();

        if (adapter != null) {
            adapter.setLoading(loading);
            // Items replace the list when the adapter is still on page 1 and are appended
            // otherwise; this is checked before setPage advances the page.
            adapter.updateItems(adapter.getPage() == 1, data.getInfoList());
        }
        if (adapter != null && adapter.isLoading()) {
            if (statusHolder != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(statusHolder, 1);
            }

            adapter.setPage(page + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (footer != null) {
                footer.setNoMoreData(false);
            }
        } else {
            // On the last page an ad is still requested, but only when that page brought at least
            // five items.
            if (data.getInfoList() != null && data.getInfoList().size() >= 5) {
                if (statusHolder != null) {
                    adapter.onReset();
                    TencentAdHelper.loadExpressAd(statusHolder, 1);
                }
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (adapter != null)
                adapter.addNoMore();
        }
    }

    /**
     * Needs businessUserId, so prepareBusinessUser calls this only once the id is known.
     */
    private void initStatusView() {
        if (statusHolder == null) {
            statusHolder = TencentAdHelper.createExpressAd(context, businessUserId, this::onRetryClick, this::onEmptyClick);
        }
    }

    private void initRecyclerView(View rootView) {
        GlideRecyclerView recyclerView = rootView.findViewById(R.id.posList);
        // Kept in the field because the scroll listener reads the last visible position from it.
        recyclerView.setLayoutManager(layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, R.color.divider, 11f))
                .marginPaint(PaintFactory.createColorResPaint(context, R.color.divider, 11f))
                .showLastDivider(true)
                .build());

        adapter = new ResoldBusinessInfoAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickItemListener(this::onItemClick);

        // 上下滑状态监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (findLastVisibleItemPosition < 0) {
                    return;
                }
                // preload once the fifth item from the end or any later one becomes visible. Any
                // position at or past itemCount - 5 fires once per item count, e.g. 15 or later
                // when the adapter holds 20 items.
                int threshold = adapter.getItemCount() - 5;
                // Storing the position keeps lastLoadedPosition at or above the threshold until
                // more items raise it or a refresh resets the value to 0.
                if (findLastVisibleItemPosition >= threshold && lastLoadedPosition < threshold) {
                    lastLoadedPosition = findLastVisibleItemPosition;
                    loadMoreIfNeeded();
                }
            }
        });
    }

    /**
     * Passes the view to the adapter as attached and, when no further page is expected, appends
     * the no-more row.
     */
    private void onRetryClick(View v) {
        if (adapter != null) {
            adapter.onViewAttached(v);
            if (!adapter.isLoading()) {
                adapter.addNoMore();
            }
        }
    }

    private void onEmptyClick(View v) {
        if (adapter != null)
            adapter.onViewDetached(v);
    }

    private void onItemClick(int position, int action, ResoldInfoItemResp item) {
        // action 1 opens the privacy phone dialog, anything else the detail page
        if (action == 1) {
            // getActivity() must be a BaseActivity here, or the cast throws ClassCastException.
            PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(),
                    item.getId(), "info", "store", item.getPhone(),
                    item.getMemberName());
        } else {
            ResoldInfoActivity.startDetail(getActivity(), item, false);
        }
    }

    /**
     * Fetches the adapter's current page (1 without an adapter) for requestBusinessUserId, using
     * the type-filtered endpoint when businessType is set. Both callbacks first clear refreshing
     * and end the refresh spinner; a failure, null response, missing pageInfo, negative total
     * count or empty list goes to onLoadEmpty, and only a non-empty page reaches bindPage.
     */
    private void requestInfoList() {
        if (businessType == null) {
            infoClient.getBusinessInfoList(adapter == null ? 1 : adapter.getPage(),
                    requestBusinessUserId,
                    new ResultCallback<PageResoldInfoResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            refreshing = false;
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            onLoadEmpty();
                        }

                        @Override
                        public void onSuccess(PageResoldInfoResp res) {
                            refreshing = false;
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            if (res == null) {
                                onLoadEmpty();
                            } else {
                                PageInfoResp pageInfo = res.getPageInfo();
                                if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                                    onLoadEmpty();
                                } else {
                                    List<ResoldInfoItemResp> posInfoItemRespList = res.getInfoList();
                                    if (posInfoItemRespList == null || posInfoItemRespList.isEmpty()) {
                                        onLoadEmpty();
                                    } else {
                                        bindPage(res);
                                    }
                                }
                            }
                        }
                    });
        } else {
            // Same handling as the branch above; only the endpoint and the added type id differ.
            infoClient.getBusinessInfoListByType(adapter == null ? 1 : adapter.getPage(),
                    requestBusinessUserId,
                    businessType.getId(),
                    new ResultCallback<PageResoldInfoResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            refreshing = false;
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            onLoadEmpty();
                        }

                        @Override
                        public void onSuccess(PageResoldInfoResp res) {
                            refreshing = false;
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            if (res == null) {
                                onLoadEmpty();
                            } else {
                                PageInfoResp pageInfo = res.getPageInfo();
                                if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                                    onLoadEmpty();
                                } else {
                                    List<ResoldInfoItemResp> posInfoItemRespList = res.getInfoList();
                                    if (posInfoItemRespList == null || posInfoItemRespList.isEmpty()) {
                                        onLoadEmpty();
                                    } else {
                                        bindPage(res);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The id and type travel in the arguments Bundle so onCreate can read them back; businessType
     * may be null for the untyped list.
     */
    public static ResoldBusinessTabFragment newInstance(String businessUserId, ResoldBusinessTypeResp businessType) {
        Bundle args = new Bundle();
        args.putString(ARG_BUSINESS_USER_ID, businessUserId);
        args.putParcelable(ARG_BUSINESS_TYPE, businessType);
        ResoldBusinessTabFragment fragment = new ResoldBusinessTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is built before loading starts so the adapter exists when requestInfoList reads its
     * page.
     */
    @Override
    public void initContentView(View contentView) {
        initRecyclerView(contentView);
        onNetworkConnected();
    }

    /**
     * Every use of refreshLayout is null-checked, so the fragment also works when this is never
     * called.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Reads the same adapter flag that loadMoreIfNeeded checks before requesting a page.
     */
    boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * Returns scroll, refresh and footer state to the start and clears the adapter's paging and
     * items, but unlike reloadData sends no request.
     */
    public void resetLoadState() {
        // 内容滑动监听状态
        lastLoadedPosition = 0;
        refreshing = false;

        //刷新内存状态
        if (footer != null) {
            footer.setNoMoreData(false);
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
     * Requests the next page only while the adapter expects one; otherwise marks the footer and
     * refresh layout as having no more data.
     */
    public void loadMoreIfNeeded() {
        if (adapter != null && adapter.isLoading()) {
            if (footer != null) {
                footer.setNoMoreData(false);
            }
            requestInfoList();
        } else {
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        // Cached for every later step, including onCreateView, onDestroy and the clients.
        this.context = requireContext();
        infoClient = new NavFuncClient(context);
        Bundle args = getArguments();
        requestBusinessUserId = args == null ? null : args.getString(ARG_BUSINESS_USER_ID, null);
        businessType = args == null ? null : args.getParcelable(ARG_BUSINESS_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container for its layout params but not attached, as a fragment's view
        // must be.
        return LayoutInflater.from(context).inflate(R.layout.fragment_resold_business_tab, container, false);
    }

    /**
     * Frees Glide's memory cache and lets the adapter release the views it holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    /**
     * refreshing is set before reloadData so current items stay on screen until the response
     * arrives; the callbacks clear it.
     */
    public void onRefresh() {
        lastLoadedPosition = 0;
        refreshing = true;
        reloadData();
    }

    /**
     * Handles a failed or empty response: on page 1 the adapter is refreshed with null and the
     * footer hidden, on later pages a null append is passed, and load-more is finished as failed
     * without marking no more data.
     */
    private void onLoadEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                adapter.appendItems((List) null);
            }
        }
    }

    /**
     * When businessUserId is still empty it is fetched first and initStatusView runs in the
     * success callback; on failure only a log line is written and statusHolder stays null, so
     * bindPage skips ad loading.
     */
    private void prepareBusinessUser() {
        if (TextUtils.isEmpty(businessUserId)) {
            if (infoModel == null) {
                infoModel = new ServerApiClient(context);
            }
            infoModel.loadCategoryInfoFlowAd(new ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    Logger.i("gdtAdInfoModel get failed, error:" + error.getMessage());
                }

                @Override
                public void onSuccess(String res) {
                    businessUserId = res;
                    initStatusView();
                }
            });
        } else {
            initStatusView();
        }
    }

    /**
     * Clears load-more state and the adapter's paging, then requests the list from the adapter's
     * page after that reset.
     */
    private void reloadData() {
        // 内容滑动监听状态
        lastLoadedPosition = 0;
        //刷新内存状态
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            // Items are cleared only on a plain reload; during onRefresh they remain until the
            // response replaces them.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        requestInfoList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only untyped tabs build the list and start loading here; for a typed tab this is skipped
        // and adapter stays null until initContentView runs.
        if (businessType == null) {
            initContentView(view);
        }
    }

    /**
     * The ad-holder setup and the list reload start together; the reload does not wait for
     * businessUserId to arrive.
     */
    @Override
    protected void onNetworkConnected() {
        prepareBusinessUser();
        reloadData();
    }
}
