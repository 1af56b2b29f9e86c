/*
 * Shows one tab of information list items inside a configurable home page, with optional express
 * ads mixed into the list. newInstance passes its data through TempDataCache under a
 * position-based key, and onCreate reads it back with defaults. initContentView runs applyConfig
 * to set the background, RecyclerView and adapter, then onNetworkConnected creates the ad holder
 * and starts loading through loadMore and showEmpty. Each response goes through handlePageResult,
 * which picks infinite paging, 16-item chunks capped at totalCount for the last widget, or a
 * single capped request, and hands off to appendPage or appendWithSplit. updateLoadMoreState then
 * sets footer, refresh-layout, page and trailing-button state. The loading flag lets only one
 * request run at a time, and scrolling near the end calls showError to fetch the next page.
 */
package cn.calsaza.uikit.ui.customHome;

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

import ad.FragmentVisibilityHelper;
import ad.TencentAdHelper;
import app.callback.ResultCallback;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListInfoConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListInfoStyle1Adapter;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义首页-列表数据-信息
 */
public class CustomHomeListInfoTabFragment
        extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding>
        implements ListTabListener {
    /**
     * Each key gets the suffix "." plus the position, so fragments at different positions keep
     * separate cache entries; only the position itself goes into the Bundle arguments.
     */
    private static final String TAB_TYPE_KEY = "CustomHomeListInfoTabFragment.tabType";
    private static final String LIST_INFO_KEY = "CustomHomeListInfoTabFragment.listInfo";
    private static final String LIST_DATA_CONFIG_KEY = "CustomHomeListInfoTabFragment.listDataConfig";
    private static final String CHILD_INDEX_KEY = "CustomHomeListInfoTabFragment.childIndex";
    private static final String TAB_IS_DEFAULT_KEY = "CustomHomeListInfoTabFragment.tabIsDefault";
    private static final String POSITION_KEY = "CustomHomeListInfoTabFragment.position";
    private static final String IS_LAST_WIDGET_KEY = "CustomHomeListInfoTabFragment.isLastWidget";


    /**
     * Last visible position that triggered a preload; it is reset to 0 on every reload, so
     * onScrolled fires only once per position.
     */
    private int preloadPosition = 0;
    /**
     * Set by onRefresh and cleared when a request returns; while it is true, loadMore keeps the
     * current items instead of calling resetItems.
     */
    private boolean refreshing = false;
    /**
     * Lets only one showEmpty request run at a time; both response callbacks clear it at the end.
     */
    private boolean loading = false;
    /**
     * Default 1; a value of 3 stops onViewCreated from initialising the content of a default tab.
     */
    private int tabType = 1;

    //广告
    boolean hasExpressAd = false;
    boolean expressAdShown = false;
    /**
     * Handle returned by TencentAdHelper.createExpressAd; it is created once and passed to every
     * loadExpressAd call.
     */
    private Object expressAdHolder;

    /**
     * When true, pages load until the server's totalPage is reached and the view-more button is
     * never shown.
     */
    private boolean infiniteLoad = false;
    /**
     * 每个信息性质的模块最大显示条数，如果超过则显示查看更多按钮
     */
    private int totalCount = 20;
    /**
     * Number of items counted toward totalCount in last-widget mode; it grows by 16 per full chunk
     * and is reset to 0 in loadMore.
     */
    private int loadedCount = 0;

    private HomeApiClient client;
    private Context context;
    private LinearLayoutManager layoutManager;
    private CHomeListInfoStyle1Adapter adapter;
    private CustomHomeListResp listResp;
    private CustomHomeListDataConfigResp listDataConfig;
    private LoadingFooter loadingFooter;
    private SmartRefreshLayout refreshLayout;
    private int childIndex;
    private boolean tabIsDefault;
    private boolean showMoreButton;//是否显示查看更多按钮
    private boolean isLastWidget;//是否是最后一个widget
    private String cityId;
    private String districtId;
    /**
     * Request size in infinite mode and the basis of the half-page preload threshold; 16 when
     * there is no config.
     */
    private int pageSize;
    private String expressAdPositionId;
    /**
     * Only the position goes into the arguments; the list data and flags go to TempDataCache, and
     * onCreate reads them back with the same key, falling back to null, -1, 1 and false.
     */
    public static CustomHomeListInfoTabFragment newInstance(CustomHomeListResp item, CustomHomeListDataConfigResp dataConfig,
                                                            int tabType, boolean tabIsDefault,
                                                            int childIndex, int position, boolean isLastWidget) {
        Bundle args = new Bundle();
        args.putInt(POSITION_KEY, position);
        CustomHomeListInfoTabFragment fragment = new CustomHomeListInfoTabFragment();
        fragment.setArguments(args);
        // Example: position 2 gives ".2", so the list data is stored under LIST_INFO_KEY followed
        // by ".2".
        String key = "." + position;
        TempDataCache.getInstance().put(LIST_INFO_KEY + key, item);
        TempDataCache.getInstance().put(LIST_DATA_CONFIG_KEY + key, dataConfig);
        TempDataCache.getInstance().put(CHILD_INDEX_KEY + key, childIndex);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + key, tabType);
        TempDataCache.getInstance().put(TAB_IS_DEFAULT_KEY + key, tabIsDefault);
        TempDataCache.getInstance().put(IS_LAST_WIDGET_KEY + key, isLastWidget);
        return fragment;
    }
    /**
     * Each call clears the item decorations, installs a new vertical layout manager, converts
     * horizontalMargin from dp into the left and right margins, and adds a scroll listener that
     * drives preloading.
     */
    private void setupRecyclerView(int listType, float divider, float horizontalMargin, float marginTop) {

        // Clearing first stops decorations from piling up when applyConfig runs again.
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);

        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        getBinding().recyclerView.setLayoutManager(layoutManager);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(context, horizontalMargin);
        params.rightMargin = DensityUtil.dp2px(context, horizontalMargin);
        getBinding().recyclerView.setLayoutParams(params);

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当前底部完成项目位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // findLastVisibleItemPosition gives a negative value when nothing is laid out, so
                // there is nothing to measure.
                if (lastVisibleItemPosition < 0) {
                    return;
                }

                //距离末尾不足半页时预加载
                if (preloadPosition != lastVisibleItemPosition && lastVisibleItemPosition >= (adapter.getItemCount() - pageSize / 2F)) {
                    preloadPosition = lastVisibleItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    showError();
                }
            }
        });

    }

    /**
     * Tells the caller whether the last widget would have no data. For any other widget it reports
     * false without a request. For the last widget it requests page 1 with size 1 at the stored
     * latitude and longitude.
     */
    public static void preCheckEmpty(Context context,
                                     @NonNull HomeApiClient client,
                                     CustomHomeListDataConfigResp listDataConfigResp,
                                     boolean lastWidget,
                                     @NonNull ResultCallback<Boolean> resultCallback) {
        if (!lastWidget) {
            //不是最后一个widget
            resultCallback.onResult(false);
            return;
        }
        client.loadResoldInfoList(1,
                1,
                LocationStore.getLatitude(context),
                LocationStore.getLongitude(context),
                listDataConfigResp,
                new NetworkCallbacks.ResultCallback<PageResoldInfoResp, ApiError>() {
                    @Override
                    public void onSuccess(PageResoldInfoResp resp) {
                        // A null response, a failure, missing pageInfo, totalCount <= 0 and a null
                        // or empty list are all reported as empty.
                        if (resp == null) {
                            resultCallback.onResult(true);
                            return;
                        }

                        PageInfoResp pageInfo = resp.getPageInfo();
                        List<ResoldInfoItemResp> infoList = resp.getInfoList();
                        boolean isEmpty;
                        if (pageInfo == null || pageInfo.getTotalCount() <= 0 || infoList == null || infoList.isEmpty()) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }

                        resultCallback.onResult(isEmpty);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        resultCallback.onResult(true);
                    }
                });
    }

    /**
     * Needs applyConfig to have run first, because hasExpressAd and expressAdPositionId are set
     * there; the holder is built once, and its two callbacks add the ad view to the adapter or
     * remove it.
     */
    private void initExpressAd() {
        if (!hasExpressAd) {
            return;
        }

        if (expressAdHolder == null) {
            expressAdHolder = TencentAdHelper.createExpressAd(
                    context,
                    expressAdPositionId,
                    this::onAdItemShown,
                    this::onAdItemClosed
            );
        }
    }

    /**
     * With a null config, the list type is 3, every size is 0 and the background is a solid round
     * rect with radius 0. Each call builds a new adapter, so any earlier items and page state are
     * dropped.
     */
    private void applyConfig() {
        String bgColor = null;
        // Card style takes the card background colour; otherwise the plain background colour is
        // used, and the border radius applies to both.
        boolean isCardStyle = listDataConfig != null && listDataConfig.isCardStyle();
        if (isCardStyle) {
            bgColor = listDataConfig != null ? listDataConfig.getCardBgColor() : null;
        } else {
            bgColor = listDataConfig != null ? listDataConfig.getBgColor() : null;
        }
        float radius = listDataConfig == null ? 0 : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(bgColor)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(
                    context, bgColor, 0, "", radius
            ));
        } else {
            // With no colour, a round rect is still set so the radius is kept.
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, 0, 0, 0, radius));
        }

        int listType = listDataConfig == null ? 3 : listDataConfig.getListTypeValue();
        float divider = listDataConfig == null ? 0 : listDataConfig.getDividerWidth();
        float horizontalMargin = listDataConfig == null ? 0 : listDataConfig.getHorizontalMargin();
        float marginTop = listDataConfig == null ? 0 : listDataConfig.getMarginTop();

        setupRecyclerView(listType, divider, horizontalMargin, marginTop);

        CustomHomeListInfoConfigResp infoConfig = listDataConfig == null ? null : listDataConfig.getInfoConfig();
        expressAdPositionId = infoConfig == null ? "" : infoConfig.getExpressAdPositionId();
        // Ads are enabled only when the info config asks for them and gives a non-empty position
        // id.
        hasExpressAd = infoConfig != null && infoConfig.isShowExpressAd() && !TextUtils.isEmpty(expressAdPositionId);
        expressAdShown = false;

        adapter = new CHomeListInfoStyle1Adapter(context, listResp, listDataConfig, infoConfig);
        getBinding().recyclerView.setAdapter(adapter);
        // List type 4 switches the adapter to large images.
        adapter.setBigImageStyle(listType == 4);
        adapter.setOnClickItemListener((position, viewType, item) -> onItemAction(position, viewType, item));
    }

    /**
     * Runs when an ad view is ready, which can be after the list data was appended. Once the
     * adapter reports no more data, the view-more or no-more trailer is added here.
     */
    private void onAdItemShown(View adView) {
        if (adapter != null) {
            adapter.onViewAttached(adView);

            //查看更多按钮
            if (!adapter.isLoading()) {//还有更多，禁止添加查看更多和没有更多
                if (showMoreButton) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    private void onAdItemClosed(View adView) {
        if (adapter != null) {
            adapter.onViewDetached(adView);
        }
    }

    /**
     * Three modes. Infinite loading appends whole pages and keeps going while currentPage <
     * totalPage. The last widget loads 16 items per request until totalCount. Any other widget
     * gets totalCount items in one request and stops.
     */
    private void handlePageResult(@NonNull PageInfoResp pageInfoResp, @NonNull List<ResoldInfoItemResp> infoItemRespList) {
        int currentCount = pageInfoResp.getCurrentPage();
        boolean loading = true;
        List<ResoldInfoItemResp> itemList = new ArrayList<>();
        if (infiniteLoad) {
            loading = currentCount < pageInfoResp.getTotalPage();

            itemList.addAll(infoItemRespList);
            appendPage(loading, currentCount, itemList);
        }
        //最后一个模块：每次加载16条，直到达到totalCount
        else if (isLastWidget) {
            loading = false;
            int insertPosition;

            // Example with totalCount 20: the first chunk adds all 16, loadedCount becomes 16, and
            // insertPosition is 10 if the server total is at least 20. The next chunk takes
            // min(size, 4) items, loadedCount becomes 20 and loading stays false.
            if (totalCount - loadedCount > 16) {
                itemList.addAll(infoItemRespList);
                // Adds 16 whatever the real list size is, matching the chunk size requested in
                // showEmpty.
                loadedCount += 16;
                loading = loadedCount < pageInfoResp.getTotalCount();

                insertPosition = pageInfoResp.getTotalCount() >= totalCount ? totalCount / 2 : pageInfoResp.getTotalCount() / 2;
            } else {
                // The min keeps subList in range when the server returns fewer items than remain
                // up to totalCount.
                List<ResoldInfoItemResp> actualList = infoItemRespList.subList(0, Math.min(infoItemRespList.size(), totalCount - loadedCount));
                itemList.addAll(actualList);
                loadedCount = totalCount;

                // An insert position equal to loadedCount makes appendWithSplit append the whole
                // chunk with the ad request after it.
                insertPosition = loadedCount;
            }

            appendWithSplit(true, insertPosition, loading, currentCount, itemList);
        } else {
            itemList.addAll(infoItemRespList);
            loadedCount = totalCount;

            // Example: 20 items give 10 before the ad request and 10 after it; a single item gives
            // 0, so no ad is requested.
            appendWithSplit(false, itemList.size() / 2, false, currentCount, itemList);
        }

    }

    /**
     * Preview mode blocks every click. Otherwise viewType 102 opens the item, 104 opens the
     * privacy phone dialog, 105 shares it and 103 follows the more-button link; other types do
     * nothing. Each case casts the item to the type it expects.
     */
    private void onItemAction(int position, int viewType, Object item) {
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            //预览模式不能点击
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }

        if (item == null) {
            return;
        }
        switch (viewType) {
            case 102:
                ResoldInfoItemResp infoItem = (ResoldInfoItemResp) item;
                // When the native "info" module flag is off, the item URL is opened as a web page;
                // otherwise the native detail screen opens with the id and URL.
                boolean isNativeModule = AppPreferenceUtils.isNativeModule(context, "info");
                if (!isNativeModule) {
                    //未推送原生模块将使用H5
                    openLoadPage(infoItem.getUrl());
                } else {
                    FragmentVisibilityHelper.openInfoDetail(getActivity(),
                            infoItem.getId(),
                            false,
                            infoItem.getUrl());
                }
                break;
            case 104:
                ResoldInfoItemResp infoItemForPrivacy = (ResoldInfoItemResp) item;
                PrivacyPhoneDialogFragment.launchPrivacyPhone(
                        ((BaseActivity) getActivity()),
                        infoItemForPrivacy.getId(),
                        "info",
                        "detail",
                        infoItemForPrivacy.getPhone(),
                        infoItemForPrivacy.getMemberName()
                );
                break;
            case 105:
                ResoldInfoItemResp infoItem4Share = (ResoldInfoItemResp) item;
                String shareUrl = infoItem4Share.getUrl();
                String meUserId = UserSessionStore.getCurrentUserId(context);
                if (!TextUtils.isEmpty(meUserId)) {
                    // A URL that already has "?" gets "&fromShare=" plus the user id, and any
                    // other URL gets "?fromShare="; signed-out users share the plain URL.
                    shareUrl += shareUrl.contains("?") ? "&" : "?";
                    shareUrl += "fromShare=" + meUserId;
                }
                String shareTitle = infoItem4Share.getTitleNew();
                String shareImageUrl = infoItem4Share.getCover();
                // The item title fills both of the first two model fields.
                ShareInfoModel shareInfoModel = new ShareInfoModel(shareTitle, shareTitle, shareUrl, shareImageUrl);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).openShare(shareInfoModel, new ShareFuncConfig(shareUrl));
                }
                break;
            case 103:
                CustomHomeListResp.MoreInfo moreButton = (CustomHomeListResp.MoreInfo) item;
                HomeLinkRouter.openLinkFromFragment(this, moreButton.getLinkInfo(), moreButton.getLink());
                break;
        }
    }

    /**
     * Runs on a null or empty response and on failure. Load-more is finished as unsuccessful but
     * not marked as having no more data. On page 1 the list is cleared and the footer hidden; on
     * later pages null is appended.
     */
    private void onLoadEmpty() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setNoMoreData(false);
            this.refreshLayout.finishLoadMore(false);
        }

        if (this.adapter != null) {
            // 数据为空时，只显示暂无数据，不显示列表及"更多"按钮
            if (this.adapter.getPage() == 1) {
                this.adapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                this.adapter.appendList(null);
            }
        }
    }

    /**
     * Puts the first items in, replacing the list when the adapter is on page 1, then requests one
     * ad, then appends the extra items. The ad request is skipped when ads are off or there is no
     * holder.
     */
    private void appendItems(List<ResoldInfoItemResp> items, List<ResoldInfoItemResp> extraItems) {
        if (null == adapter) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            adapter.updateList(adapter.getPage() == 1, items);
        }
        if (hasExpressAd && expressAdHolder != null) {
            adapter.onReset();
            TencentAdHelper.loadExpressAd(expressAdHolder, 1);
        }

        if (extraItems != null && !extraItems.isEmpty()) {
            adapter.updateList(false, extraItems);
        }
    }

    /**
     * Used for infinite loading: it sets the has-more flag before updating the list, and it lets
     * updateLoadMoreState request an ad.
     */
    private void appendPage(boolean hasMore, int currentPage, List<ResoldInfoItemResp> infoItemRespList) {
        if (adapter != null) {
            adapter.setLoading(hasMore);
            adapter.updateList(adapter.getPage() == 1, infoItemRespList);
        }

        updateLoadMoreState(true, currentPage, infoItemRespList.size());
    }

    /**
     * With more data, it may request an ad, moves the page to currentPage + 1 and finishes
     * load-more as successful. Without more data, it finishes with no more data and adds the
     * view-more or no-more trailer. appendWithSplit passes qualifyForAd false, so only appendPage
     * can trigger an ad here.
     */
    private void updateLoadMoreState(boolean qualifyForAd, int currentPage, int listSize) {
        if (adapter != null && adapter.isLoading()) {
            if (hasExpressAd && qualifyForAd && expressAdHolder != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(expressAdHolder, 1);
            }
            // This page number is what showEmpty sends with the next request.
            adapter.setPage(currentPage + 1);

            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        }
        else {
            // At the end of the data, an ad is requested only if the last page had at least 5
            // items; for example, a final page of 3 gets none.
            if (hasExpressAd && qualifyForAd && listSize >= 5 && expressAdHolder != null) {
                if (adapter != null) {
                    adapter.onReset();
                    TencentAdHelper.loadExpressAd(expressAdHolder, 1);
                }
            }

            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }

            if (adapter != null) {
                //查看更多按钮
                if (showMoreButton) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    /**
     * Decides where the ad request falls inside a chunk. In split mode, realStart is the insert
     * position minus the items counted before this chunk. Example: loadedCount 16 and insert
     * position 10 give realStart 10, so 10 items, the ad, then 6 items. Later, loadedCount 32
     * gives a negative realStart and a plain update with no ad.
     */
    private void appendWithSplit(boolean isSplitTotalCount, int insertStartPosition, boolean loading, int currentPage, List<ResoldInfoItemResp> itemList) {
        if (adapter != null) {
            adapter.setLoading(loading);

            if (insertStartPosition > 0) {
                if (isSplitTotalCount) {
                    if (insertStartPosition == loadedCount) {
                        appendItems(itemList, null);
                    } else if (insertStartPosition < loadedCount) {
                        int realStart = insertStartPosition - (loadedCount - 16);
                        if (realStart <= 0) {
                            adapter.updateList(adapter.getPage() == 1, itemList);
                        } else if (realStart >= itemList.size()) {
                            appendItems(itemList, null);
                        } else {
                            appendItems(itemList.subList(0, realStart), itemList.subList(realStart, itemList.size()));
                        }
                    } else {
                        adapter.updateList(adapter.getPage() == 1, itemList);
                    }
                } else {
                    appendItems(itemList.subList(0, insertStartPosition), itemList.subList(insertStartPosition, itemList.size()));
                }
            } else {
                adapter.updateList(adapter.getPage() == 1, itemList);
            }
        }

        updateLoadMoreState(false, currentPage, 0);
    }

    /********************** RefreshLoadView - start ***********************/
    @Override
    protected void onRefreshData() {
        // Only pushes the current site text config into the adapter; list data is not reloaded.
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(textConfig);
        }
    }


    /**
     * The order matters: applyConfig creates the adapter that the later steps use, and
     * onNetworkConnected then creates the ad holder and starts the first request. Calling it again
     * rebuilds the adapter.
     */
    @Override
    public void initContentView(View view) {
        if (getBinding() == null) return;

        applyConfig();
        onRefreshData();

        onNetworkConnected();
    }

    /**
     * Resets the preload and chunk counters, the footer and the adapter, then starts a request
     * through showEmpty. During a pull-to-refresh the old items stay until the response comes in.
     */
    @Override
    public void loadMore() {
        preloadPosition = 0;
        loadedCount = 0;

        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            if (!refreshing) {
                adapter.resetItems();
            }
        }

        showEmpty();
    }

    /**
     * Follows the has-more flag the adapter was given by the last response.
     */
    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * Clears the flags and adapter state without starting a request.
     */
    @Override
    public void showContent() {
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

    /**
     * Does the list request, and needs the adapter from applyConfig because it reads
     * adapter.getPage(). Request sizes: pageSize for the last widget with infinite loading, 16 for
     * the last widget otherwise, totalCount for any other widget. A call made while a request is
     * running is ignored.
     */
    @Override
    public void showEmpty() {
        if (loading) {
            return;
        }
        loading = true;

        // The stored latitude and longitude, kept in cityId and districtId, are sent as the
        // request's location pair.
        client.loadResoldInfoList(
                adapter.getPage(),
                isLastWidget ? (infiniteLoad ? pageSize : 16) : totalCount,
                cityId,
                districtId,
                listDataConfig,
                new NetworkCallbacks.ResultCallback<PageResoldInfoResp, ApiError>() {
                    @Override
                    public void onSuccess(PageResoldInfoResp resp) {
                        // Both callbacks end any pull-to-refresh before handling the data, and
                        // clear loading last.
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                        if (resp == null) {
                            onLoadEmpty();
                        } else {
                            PageInfoResp pageInfo = resp.getPageInfo();
                            List<ResoldInfoItemResp> infoList = resp.getInfoList();
                            boolean isEmpty;
                            // Uses the same empty test as preCheckEmpty.
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0 || infoList == null || infoList.isEmpty()) {
                                isEmpty = true;
                            } else {
                                isEmpty = false;
                            }

                            if (isEmpty) {
                                onLoadEmpty();
                            } else {
                                handlePageResult(pageInfo, infoList);
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onFail(ApiError error) {
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                        onLoadEmpty();
                        loading = false;
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates with the fragment context from onCreate instead of the inflater it is given.
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    /**
     * Called by the scroll preload: if the adapter still reports more data it fetches the next
     * page, otherwise it marks both the footer and the refresh layout as having no more.
     */
    @Override
    public void showError() {
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            showEmpty();
        } else {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }

            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Can stay null; every use of refreshLayout checks for null first.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
    /********************** RefreshLoadView - end ***********************/


    /********************************** 生命周期与事件响应 **********************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off the pull-to-refresh of the base fragment.
        super.setRefreshEnabled(false);

        context = getContext();
        client = new HomeApiClient(context);
        Bundle arguments = getArguments();
        // Missing arguments fall back to position 0, giving the key ".0".
        String key = "." + (arguments == null ? 0 : arguments.getInt(POSITION_KEY, 0));
        listResp = (CustomHomeListResp) TempDataCache.getInstance().takeValue(LIST_INFO_KEY + key, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(LIST_DATA_CONFIG_KEY + key, null);
        // The cached values are unboxed by these casts; the defaults are -1 and 1.
        childIndex = (int) TempDataCache.getInstance().takeValue(CHILD_INDEX_KEY + key, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(TAB_TYPE_KEY + key, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(TAB_IS_DEFAULT_KEY + key, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(IS_LAST_WIDGET_KEY + key, false);

        CustomHomeListResp.MoreInfo moreInfo = listResp == null ? null : listResp.getMoreInfo();
        infiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();

        // The view-more button needs finite loading and a more-info entry that is marked to show.
        showMoreButton = !infiniteLoad && moreInfo != null && moreInfo.isShow();
        // Falls back to 20 items and pages of 16 when there is no config.
        totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
        pageSize = listDataConfig == null ? 16 : listDataConfig.getPageSize();

        cityId = LocationStore.getLatitude(context);
        districtId = LocationStore.getLongitude(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Non-default tabs, and default tabs of type 3, are not initialised here.
        if (this.tabIsDefault && this.tabType != 3) {
            //默认Tab直接加载（tabType为3的除外）
            initContentView(view);
        }
    }

    /**
     * The ad holder is created before loadMore, so the first page can already request an ad.
     */
    @Override
    protected void onNetworkConnected() {
        if (hasExpressAd) {
            initExpressAd();
        }
        loadMore();
    }

    /**
     * Sets refreshing so that loadMore keeps the current items until new data arrives.
     */
    @Override
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        loadMore();
    }

    /**
     * Delivered on the main thread by EventBus; it only refreshes the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    /**
     * Clears Glide's shared memory cache for the whole app and releases the adapter's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /**
     * Glide onLowMemory
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }
    /********************************** 生命周期与事件响应 **********************************/


}
