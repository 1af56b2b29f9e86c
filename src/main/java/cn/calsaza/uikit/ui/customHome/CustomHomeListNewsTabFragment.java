/*
 * Shows a paged news list for one tab of a custom home list widget, using a RecyclerView filled by
 * CHomeListNewsInfoAdapter. newInstance puts the arguments in TempDataCache under
 * position-suffixed keys, and onCreate takes them back and works out the paging mode from the
 * config (infiniteLoad, showMoreLink, totalCount, pageSize). initContentView styles the view and
 * builds the adapter, then onNetworkConnected creates the express ad if enabled and calls
 * loadMore. loadMore resets state and calls showEmpty, which requests a page from HomeApiClient;
 * the response goes through appendPage to showPageData or showNewsPage, and those call
 * finishLoadState to update the footer, the refresh layout and the adapter's page number. The
 * loading flag blocks overlapping requests, and adapter.isLoading() records whether more pages
 * remain.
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

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListNewsConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListNewsInfoAdapter;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;


import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义首页资讯列表组件的tab内容展示类
 */
public class CustomHomeListNewsTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {
    /**
     * TempDataCache keys for the constructor arguments; newInstance and onCreate both append "."
     * plus the position, so each tab position gets its own set of keys.
     */
    private static final String TAB_TYPE_KEY = "CustomHomeListNewsTabFragment.tabType";
    private static final String LIST_INFO_KEY = "CustomHomeListNewsTabFragment.listInfo";
    private static final String LIST_DATA_CONFIG_KEY = "CustomHomeListNewsTabFragment.listDataConfig";
    private static final String CHILD_INDEX_KEY = "CustomHomeListNewsTabFragment.childIndex";
    private static final String TAB_IS_DEFAULT_KEY = "CustomHomeListNewsTabFragment.tabIsDefault";
    private static final String POSITION_KEY = "CustomHomeListNewsTabFragment.position";
    private static final String IS_LAST_WIDGET_KEY = "CustomHomeListNewsTabFragment.isLastWidget";

    /**
     * True only when the list is not infinite and the server's moreInfo asks to be shown; it makes
     * the list end with a "view more" item instead of a "no more" item.
     */
    private boolean showMoreLink;
    private boolean isLastWidget;
    /**
     * Request size for infinite mode, and the distance from the end at which the scroll listener
     * preloads; onCreate defaults it to 16 when there is no config.
     */
    private int pageSize;
    private String expressAdPositionId;
    //底部加载footer
    private LoadingFooter footer;
    private Context context;
    private LinearLayoutManager layoutManager;
    private HomeApiClient client;
    //资讯列表适配器
    private CHomeListNewsInfoAdapter adapter;
    //预加载更多的 position
    private int preloadPosition = 0;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by onRefresh so that loadMore keeps the current items on screen during a
     * pull-to-refresh; both request callbacks clear it.
     */
    private boolean refreshing = false;
    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp listDataConfig;
    private int childIndex;
    private boolean tabIsDefault;
    /**
     * Guard in showEmpty so that only one news request runs at a time; both request callbacks
     * clear it as their last step.
     */
    private boolean loading = false;
    //tab 类型
    private int tabType = 1;
    //信息流广告
    private Object expressAd;
    //是否展示信息流广告
    boolean expressAdEnabled = false;
    boolean expressAdShown = false;
    //是否无限滚动
    private boolean infiniteLoad = false;
    //总资讯数
    private int totalCount = 20;
    //已经加载的数据总数
    private int loadedCount = 0;

    /**
     * 配置列表
     *
     * @param listType      列表类型
     * @param dividerWidth  分割线大小
     * @param marginDp      左右边距
     * @param marginTopDp   顶部 margin
     */
    private void setupList(int listType, float dividerWidth, float marginDp, float marginTopDp) {
        // Clears decorations left by earlier calls so they don't stack when the list is set up
        // again.
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);
        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // The cast assumes the RecyclerView's parent gives it margin layout params; the dp margin
        // is turned into pixels for both sides.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        marginLayoutParams.leftMargin = DensityUtil.dp2px(context, marginDp);
        marginLayoutParams.rightMargin = DensityUtil.dp2px(context, marginDp);
        getBinding().recyclerView.setLayoutParams(marginLayoutParams);
        //添加 RecyclerView 滚动监听器
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition returns a negative value when no item is laid out,
                // so nothing is preloaded then.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // Fires once the last visible item is within half a page of the end, and once per
                // distinct position; e.g. pageSize 16 and 40 items give a threshold of 32, so
                // position 32 triggers a load and scrolling back to 32 again does not.
                if (preloadPosition != lastVisibleItemPosition && lastVisibleItemPosition >= adapter.getItemCount() - pageSize / 2f) {
                    preloadPosition = lastVisibleItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    //加载更多
                    showError();
                }
            }
        });
    }

    /**
     * Only the position goes into the Bundle; the other arguments go into TempDataCache under keys
     * ending in that position, and onCreate reads them back with the same suffix.
     */
    public static CustomHomeListNewsTabFragment newInstance(
            CustomHomeListResp listInfo,
            CustomHomeListDataConfigResp config,
            int tabType,
            boolean tabIsDefault,
            int childIndex,
            int position,
            boolean isLastWidget
    ) {
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_KEY, position);
        CustomHomeListNewsTabFragment fragment = new CustomHomeListNewsTabFragment();
        fragment.setArguments(bundle);
        String suffix = "." + position;
        TempDataCache.getInstance().put(LIST_INFO_KEY + suffix, listInfo);
        TempDataCache.getInstance().put(LIST_DATA_CONFIG_KEY + suffix, config);
        TempDataCache.getInstance().put(CHILD_INDEX_KEY + suffix, childIndex);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + suffix, tabType);
        TempDataCache.getInstance().put(TAB_IS_DEFAULT_KEY + suffix, tabIsDefault);
        TempDataCache.getInstance().put(IS_LAST_WIDGET_KEY + suffix, isLastWidget);
        return fragment;
    }

    @Override
    protected void onRefreshData() {
        // Pushes the current language site config into the adapter's text; the call is skipped
        // until applyConfig has created the adapter.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }
    }

    @Override
    public void initContentView(View rootView) {
        if (getBinding() == null) {
            return;
        }
        // Order matters: applyConfig creates the adapter that onRefreshData and the load started
        // by onNetworkConnected both use.
        applyConfig();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * 根据配置初始化视图
     */
    private void applyConfig() {
        //获取卡片样式
        boolean isCardStyle = listDataConfig != null && listDataConfig.isCardStyle();
        // Card style takes the card background colour and any other style takes the plain
        // background colour; with no config the colour is null and the else branch below is used.
        String cardBgColor = isCardStyle ? (listDataConfig != null ? listDataConfig.getCardBgColor() : null) : (listDataConfig != null ? listDataConfig.getBgColor() : null);
        float borderRadius = listDataConfig == null ? 0f : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(cardBgColor)) {
            getBinding().contentLayout.setBackground(ImageUtils.createColorRoundRect(context, cardBgColor, 0f, "", borderRadius));
        } else {
            // Without a colour a transparent shape is still set, so the configured corner radius
            // is kept.
            getBinding().contentLayout.setBackground(ImageUtils.createSolidRoundRect(context, 0, 0f, 0, borderRadius));
        }
        // 列表样式
        int listType = listDataConfig == null ? 3 : listDataConfig.getListTypeValue();
        //分割线大小
        float dividerWidth = listDataConfig == null ? 0f : listDataConfig.getDividerWidth();
        //左右边距
        float marginDp = listDataConfig == null ? 0f : listDataConfig.getHorizontalMargin();
        //顶部 margin
        float marginTopDp = listDataConfig == null ? 0f : listDataConfig.getMarginTop();
        setupList(listType, dividerWidth, marginDp, marginTopDp);
        //资讯列表样式配置
        CustomHomeListNewsConfigResp newsConfig = listDataConfig == null ? null : listDataConfig.getNewsConfig();
        //获取是否显示信息流广告
        expressAdPositionId = newsConfig == null ? "" : newsConfig.getExpressAdPositionId();
        expressAdEnabled = newsConfig != null && newsConfig.isShowExpressAd() && !TextUtils.isEmpty(expressAdPositionId);
        expressAdShown = false;
        // A new adapter replaces any earlier one, so paging state kept in the adapter starts over
        // whenever the config is applied.
        adapter = new CHomeListNewsInfoAdapter(context, listInfo, listDataConfig, newsConfig);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setFullSpan(listType == 4);
        adapter.setItemClickListener((cardIndex, infoIndex, itemData) -> {
            onItemClick(cardIndex, infoIndex, itemData);
        });
    }

    /**
     * Exposure callback given to the express ad; once the ad view is attached, and if no pages
     * remain, it adds again the same tail item that finishLoadState adds (view more, or no more
     * for the last widget).
     */
    private void onAdExposed(View view) {
        if (adapter != null) {
            adapter.onViewAttached(view);
            if (!adapter.isLoading()) {
                if (showMoreLink) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    /**
     * Dismiss callback given to the express ad; detaches the ad view from the adapter.
     */
    private void onAdDismissed(View view) {
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    /**
     * In DIY home preview mode every click only shows the preview hint. After that, infoIndex
     * picks the action: 101 opens a NewsInfo, 102 opens the clicked String as a URL, 103 follows
     * the MoreInfo link, and other values do nothing.
     */
    private void onItemClick(int cardIndex, int infoIndex, Object itemData) {
        //是否为预览模式
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }
        if (itemData == null) {
            return;
        }
        switch (infoIndex) {
            case 101: {
                //资讯项点击
                NewsInfo newsInfo = (NewsInfo) itemData;
                // When the article module is not native, the news URL opens in a load page;
                // otherwise the news opens natively by id and URL.
                if (!AppPreferenceUtils.isNativeModule(context, "article")) {
                    openLoadPage(newsInfo.getUrl());
                } else {
                    FragmentVisibilityHelper.openNews(getActivity(), newsInfo.getId(), newsInfo.getUrl());
                }
                break;
            }
            case 102: {
                openLoadPage((String) itemData);
                break;
            }
            case 103: {
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) itemData;
                //查看更多
                HomeLinkRouter.openLinkFromFragment(
                        this,
                        moreInfo.getLinkInfo(),
                        moreInfo.getLink()
                );
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns one page into NewsInfo items in one of three modes. Infinite mode passes the whole
     * page on, with more pages while currentPage < totalPage. The last widget pages by 16 up to
     * totalCount. Any other widget takes everything in a single request.
     */
    private void appendPage(@NonNull PageInfoResp pageInfo, @NonNull List<NewsInfoResp> resps) {
        int pageNum = pageInfo.getCurrentPage();
        List<NewsInfoResp> dataList = new ArrayList<>();
        if (infiniteLoad) {
            boolean hasNextPage = pageNum < pageInfo.getTotalPage();
            dataList.addAll(resps);
            showPageData(
                    hasNextPage,
                    pageNum,
                    dataList.stream().map(NewsInfo::new).collect(Collectors.toList())
            );
        } else {
            if (isLastWidget) {
                int nextCount;
                boolean hasNextPage;
                // Worked example with totalCount 40 and 100 items on the server: page 1 sets
                // loadedCount to 16, nextCount to 20 and hasNextPage to true; page 2 sets
                // loadedCount to 32; then 40-32=8 is not above 16, so the branch below takes at
                // most 8 items and stops.
                if (totalCount - loadedCount > 16) {
                    dataList.addAll(resps);
                    loadedCount += 16;
                    if (pageInfo.getTotalCount() >= totalCount) {
                        nextCount = totalCount / 2;
                    } else {
                        // When the server holds fewer than totalCount items, the ad position is
                        // half the server's total instead.
                        nextCount = pageInfo.getTotalCount() / 2;
                    }
                    hasNextPage = loadedCount < pageInfo.getTotalCount();
                } else {
                    // Caps the last page at both the response size and the count still allowed, so
                    // loadedCount never passes totalCount.
                    dataList.addAll(resps.subList(0, Math.min(resps.size(), totalCount - loadedCount)));
                    nextCount = loadedCount = totalCount;
                    hasNextPage = false;
                }
                showNewsPage(
                        true,
                        nextCount,
                        hasNextPage,
                        pageNum,
                        dataList.stream().map(NewsInfo::new).collect(Collectors.toList())
                );
            } else {
                // A non-last widget requested totalCount items at once, so loadedCount is set to
                // totalCount. The ad position passed on is half the list, e.g. after item 10 of
                // 20; a one-item list gives 0, which skips the ad split.
                dataList.addAll(resps);
                loadedCount = totalCount;
                showNewsPage(
                        false,
                        dataList.size() / 2,
                        false,
                        pageNum,
                        dataList.stream().map(NewsInfo::new).collect(Collectors.toList())
                );
            }
        }
    }

    /**
     * Reports a failed or empty load. On page 1 it clears the list and hides the footer; on later
     * pages it appends nothing. setNoMoreData(false) lets the refresh layout try to load more
     * again.
     */
    private void handleEmptyResult() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            if (adapter.getPage() == 1) {
                // 刷新
                adapter.refresh(null);
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                // 加载更多
                adapter.appendItems(null);
            }
        }
    }

    /**
     * setLoading must run before finishLoadState, which branches on adapter.isLoading(); the page
     * size is passed on so that the ad loads only after pages of at least 5 items.
     */
    private void showPageData(boolean hasMore, int pageNum, List<NewsInfo> list) {
        if (adapter != null) {
            adapter.setLoading(hasMore);
            adapter.updateItems(adapter.getPage() == 1, list);
        }
        finishLoadState(true, pageNum, list.size());
    }

    /**
     * Places the express ad after item fullCount of the whole list. With hasMore false it splits
     * this page at fullCount. With hasMore true it uses loadedCount (already including this page
     * of 16): e.g. fullCount 20 and loadedCount 32 give a split after 4 items, and fullCount equal
     * to loadedCount puts the ad after the page. success is passed as false, so finishLoadState
     * does not load the ad a second time.
     */
    private void showNewsPage(
            boolean hasMore,
            int fullCount,
            boolean hasNextPage,
            int pageNum,
            List<NewsInfo> list
    ) {
        if (adapter != null) {
            adapter.setLoading(hasNextPage);
            if (fullCount > 0) {
                if (hasMore) {
                    if (fullCount == loadedCount) {
                        addNews(list, null);
                    } else if (fullCount < loadedCount && fullCount > loadedCount - 16) {
                        int l = fullCount - (loadedCount - 16);
                        addNews(list.subList(0, l), list.subList(l, list.size()));
                    } else {
                        adapter.updateItems(adapter.getPage() == 1, list);
                    }
                } else {
                    addNews(list.subList(0, fullCount), list.subList(fullCount, list.size()));
                }
            } else {
                adapter.updateItems(adapter.getPage() == 1, list);
            }
        }
        finishLoadState(false, pageNum, 0);
    }

    /**
     * Creates the express ad once and reuses it, tying its exposure and dismiss callbacks to the
     * adapter.
     */
    private void initExpressAd() {
        if (!expressAdEnabled) {
            return;
        }
        if (expressAd == null) {
            expressAd = TencentAdHelper.createExpressAd(context, expressAdPositionId, this::onAdExposed, this::onAdDismissed);
        }
    }

    /**
     * Adds the items before the ad, resets the adapter and loads one express ad, then appends the
     * rest; the rest is passed with false so it always appends and never replaces the first part.
     */
    private void addNews(List<NewsInfo> list, List<NewsInfo> infiniteNews) {
        if (adapter == null) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            adapter.updateItems(adapter.getPage() == 1, list);
        }
        if (expressAdEnabled && expressAd != null) {
            adapter.onReset();
            TencentAdHelper.loadExpressAd(expressAd, 1);
        }
        if (infiniteNews != null && !infiniteNews.isEmpty()) {
            adapter.updateItems(false, infiniteNews);
        }
    }

    /**
     * When no pages remain, it may load the ad, ends load-more with no more data and adds the tail
     * item. Otherwise it moves the adapter to pageNum + 1 so the next showEmpty asks for the
     * following page. The else branch can use adapter directly because a null adapter takes the
     * first branch.
     */
    private void finishLoadState(boolean success, int pageNum, int infiniteSize) {
        if (adapter == null || !adapter.isLoading()) {
            if (expressAdEnabled && success && infiniteSize >= 5 && expressAd != null && adapter != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(expressAd, 1);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (adapter != null) {
                if (showMoreLink) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        } else {
            if (expressAdEnabled && success && expressAd != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(expressAd, 1);
            }
            adapter.setPage(pageNum + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (footer != null) {
                footer.setNoMoreData(false);
            }
        }
    }

    public void setLoadingFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    /**
     * Clears the list and resets paging state without starting a request.
     */
    @Override
    public void showContent() {
        preloadPosition = 0;
        refreshing = false;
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
     * Performs the actual request for adapter.getPage(), so the adapter must already exist. Size
     * is 16 for the last widget in paged mode, pageSize for the last widget in infinite mode, and
     * totalCount (one single request) for any other widget.
     */
    @Override
    public void showEmpty() {
        if (loading) {
            return;
        }
        loading = true;
        int size = 16;
        if (isLastWidget) {
            if (infiniteLoad) {
                size = pageSize;
            }
        } else {
            size = totalCount;
        }
        client.loadNewsList(
                adapter.getPage(),
                size,
                listDataConfig,
                new NetworkCallbacks.ResultCallback<PageNewsInfoResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        handleEmptyResult();
                        loading = false;
                    }

                    @Override
                    public void onSuccess(PageNewsInfoResp response) {
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (response == null) {
                            handleEmptyResult();
                        } else {
                            PageInfoResp pageInfo = response.getPageInfo();
                            List<NewsInfoResp> resps = response.getInfoList();
                            // Any missing page info, a non-positive total, or an empty item list
                            // is treated as an empty result.
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0 || resps == null || resps.isEmpty()) {
                                handleEmptyResult();
                            } else {
                                appendPage(pageInfo, resps);
                            }
                        }
                        loading = false;
                    }
                });
    }

    /**
     * More can be loaded only when the adapter exists and reports that pages remain.
     */
    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * Reloads from the start: it clears the preload position and loadedCount, resets the adapter,
     * and then requests through showEmpty.
     */
    @Override
    public void loadMore() {
        preloadPosition = 0;
        loadedCount = 0;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            // During a pull-to-refresh the old items stay visible until the new page 1 arrives.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        showEmpty();
    }

    /**
     * Requests the next page if the adapter reports more; otherwise it marks the footer and the
     * refresh layout as having no more data.
     */
    @Override
    public void showError() {
        if (adapter == null || !adapter.isLoading()) {
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (footer != null) {
                footer.setNoMoreData(false);
            }
            showEmpty();
        }
    }

    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Only infinite lists load more on this call.
     */
    @Override
    public void showLoading() {
        if (infiniteLoad) {
            showError();
        }
    }

    /**
     * Pull-to-refresh is turned off for this fragment. The cached arguments are taken back with
     * defaults (-1, 1, false) for missing values, and the paging settings are worked out from the
     * config.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = getContext();
        client = new HomeApiClient(context);
        int position = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt(POSITION_KEY, 0);
        }
        String suffix = "." + position;
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(LIST_INFO_KEY + suffix, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(LIST_DATA_CONFIG_KEY + suffix, null);
        childIndex = (int) TempDataCache.getInstance().takeValue(CHILD_INDEX_KEY + suffix, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(TAB_TYPE_KEY + suffix, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(TAB_IS_DEFAULT_KEY + suffix, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(IS_LAST_WIDGET_KEY + suffix, false);
        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        infiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();
        // E.g. a non-infinite config whose moreInfo is shown gives showMoreLink true; an infinite
        // config always gives false.
        showMoreLink = !infiniteLoad && moreInfo != null && moreInfo.isShow();
        totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
        pageSize = listDataConfig == null ? 16 : listDataConfig.getPageSize();
    }

    /**
     * The ad is created before loadMore so that addNews and finishLoadState can load into it when
     * the first page arrives.
     */
    @Override
    protected void onNetworkConnected() {
        if (expressAdEnabled) {
            initExpressAd();
        }
        loadMore();
    }

    /**
     * 请求第一页的一条资讯，回调结果是否为空
     *
     * @param client   客户端
     * @param config   配置
     * @param adOpened 为 false 时直接回调 false
     * @param callback 结果回调
     */
    public static void checkExpressAdNeeded(@NonNull HomeApiClient client, CustomHomeListDataConfigResp config, boolean adOpened, @NonNull ResultCallback<Boolean> callback) {
        if (!adOpened) {
            callback.onResult(false);
            return;
        }
        client.loadNewsList(
                1,
                1,
                config,
                new NetworkCallbacks.ResultCallback<PageNewsInfoResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onSuccess(PageNewsInfoResp response) {
                        if (response == null) {
                            callback.onResult(true);
                        } else {
                            PageInfoResp pageInfo = response.getPageInfo();
                            List<NewsInfoResp> infoResps = response.getInfoList();
                            if (pageInfo != null && pageInfo.getTotalCount() > 0 && infoResps != null && !infoResps.isEmpty()) {
                                callback.onResult(false);
                            } else {
                                callback.onResult(true);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Clears Glide's memory cache and releases the adapter's views when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除缓存
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //清除缓存
        Glide.get(context).clearMemory();
    }

    /**
     * 强制刷新页面
     *
     * @param e 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload e) {
        onRefreshData();
    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    /**
     * Marks the refresh so that loadMore keeps the current items, then reloads from page 1.
     */
    @Override
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        loadMore();
    }

    /**
     * Only a default tab whose type is not 3 builds its content here; any other tab stays empty
     * until initContentView is called.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (tabIsDefault && tabType != 3) {
            initContentView(view);
        }
    }
}
