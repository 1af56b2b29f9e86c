/*
 * Shows one news video: its detail, reward and praise area, comment prompt, an ad and a paged list
 * of more items from the same author. The detail arrives through a shared temporary cache in
 * newInstance and is read back in onCreate. After the views exist, onNetworkConnected creates the
 * API clients and calls loadAll, which loads the ad and reward settings, binds the detail and
 * restarts the recommendation list. Pull-to-refresh and page-reload events fetch the detail again,
 * and each success runs loadAll again. The recommendation list pages through fetchRecommend,
 * bindRecommend and loadMore, which share the loading flag, the request sequence number and the
 * adapter's page and loading state.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import ad.TencentAdHelper;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailVideoRecommendAdapter;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsPraiseUserResp;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import error.ApiError;

/**
 * 资讯视频
 */
public class NewsDetailVideoTabFragment extends BaseTabFragment {

    /**
     * Key for passing the detail through TempDataCache, since newInstance does not use fragment
     * arguments.
     */
    private static final String NEWS_DETAIL_INFO_KEY = "NewsDetailVideoTabFragment.newsDetailInfo";

    private ConsecutiveScrollView scrollView;

    private Context context;
    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;

    private ServerApiClient newsClient;
    private NewsClient newsHomeClientFactory;
    private NewsDetailVideoView videoView;
    private ViewGroup emptyContainer;
    private TextView commentTitle;
    private ImageView avatarView;
    private TextView commentEntry;
    private TextView recommendTitle;
    private NewsDetailVideoRecommendAdapter recommendAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible position that triggered a preload, so that scrolling at the same position does
     * not start the same page twice; reloadRecommend sets it back to 0.
     */
    private int lastLoadPosition = 0;
    /**
     * True while a recommendation request is in flight; loadMore returns at once while it is set,
     * and reloadRecommend keeps the current items while it is set.
     */
    private boolean loading = false;
    /**
     * Raised by one for each recommendation request; a reply whose captured number no longer
     * matches is ignored.
     */
    private int loadSeq = 0;

    private NewsDetailResp newsDetail;

    private String newsId;

    /**
     * Handle of the express ad, created at most once by loadAdvert; while it is null,
     * bindRecommend asks for no ad.
     */
    private Object adHandle;

    /**
     * Last reward settings from loadRewardState; it stays null until that request succeeds, and
     * the praise dialog then falls back to defaults.
     */
    private NewsModuleInfoResp moduleInfo;


    private NewsDetailActionListener actionListener;

    public interface NewsDetailActionListener {
        void onPraiseClick();

        void onStarChanged(CheckBox starCB, TextView countTV, boolean isChecked);

        void onCommentClick();

        void onRewardClick();
    }

    /**
     * Puts the detail in the cache under a fixed key, so two instances created before either runs
     * onCreate share the last value stored.
     */
    public static NewsDetailVideoTabFragment newInstance(NewsDetailResp newsDetail) {
        NewsDetailVideoTabFragment fragment = new NewsDetailVideoTabFragment();
        TempDataCache.getInstance().put(NEWS_DETAIL_INFO_KEY, newsDetail);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        // Reads the detail put in the cache by newInstance. With none, newsId is empty, and a
        // pull-to-refresh then ends at once without a request.
        newsDetail = (NewsDetailResp) TempDataCache.getInstance().takeValue(NEWS_DETAIL_INFO_KEY, null);
        if (newsDetail == null) {
            newsId = "";
        } else {
            newsId = newsDetail.getId();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context saved in onCreate, not with the given inflater.
        return LayoutInflater.from(context).inflate(R.layout.fragment_news_detail_video_tab, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (recommendAdapter != null) {
            // Frees views held by the adapter, such as the rendered ad view it was given.
            recommendAdapter.releaseViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(final EventOnForcePageReload event) {
        // Updates labels first, then builds new clients and points the video view at the new one
        // before fetching the detail; on success that fetch runs loadAll.
        onRefreshData();

        newsClient = new ServerApiClient(context);
        newsHomeClientFactory = new NewsClient(context);
        if (videoView != null) {
            videoView.setNewsHomeClientFactory(newsHomeClientFactory);
        }
        loadNewsDetail();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView(view);
    }

    @Override
    public void initContentView(View view) {
        // Views must be found first, because onRefreshData and onNetworkConnected both use them.
        initViews(view);

        onRefreshData();

        onNetworkConnected();
    }

    @Override
    protected void onRefreshData() {
        // Each label uses the site text config when one is cached and the bundled string
        // otherwise. Every view is null-checked because a reload event can arrive before initViews
        // has run.
        TextSiteConfigResp txtCfg = LanguageConfigCache.getSiteConfig(context);

        String textComment = txtCfg == null ? getString(R.string.news_comment_title) : txtCfg.getTextComment();
        // This text is read but not applied to any view in this method.
        String textNobodyCommentYetAndISayACoupleOfThings = txtCfg == null ? getString(R.string.news_detail_comment_empty) : txtCfg.getTextNobodyCommentYetAndISayACoupleOfThings();
        String textRecommendForYou = txtCfg == null ? getString(R.string.news_recommend_title) : txtCfg.getTextRecommendForYou();

        if (commentTitle != null) {
            commentTitle.setText(textComment);
        }

        if (recommendTitle != null) {
            recommendTitle.setText(textRecommendForYou);
        }

        if (recommendAdapter != null) {
            recommendAdapter.refreshText(txtCfg);
        }

        if (videoView != null) {
            videoView.refreshText(txtCfg);
        }
    }

    private void initViews(View view) {
        scrollView = findViewOrThrow(view, R.id.slvRoot);
        loadingFooter = findViewOrThrow(view, R.id.loadingFooter);

        refreshLayout = findViewOrThrow(view, R.id.srlContainer);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no id there is nothing to fetch, so both the refresh and load-more states
                // are closed at once.
                if (!TextUtils.isEmpty(newsId)) {
                    loadNewsDetail();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        videoView = findViewOrThrow(view, R.id.vNewsVideoView);
        videoView.setPossessFragment(this);
        // Forwards the video view's buttons to the host's listener; each call does nothing while
        // no listener is set.
        videoView.setOnclickNewsDetailListener(new NewsDetailVideoView.NewsDetailActionListener() {
            @Override
            public void onClickShare() {
                if (actionListener != null) actionListener.onPraiseClick();
            }

            @Override
            public void onClickStar(CheckBox starCB, TextView countTV, boolean isChecked) {
                if (actionListener != null)
                    actionListener.onStarChanged(starCB, countTV, isChecked);
            }

            @Override
            public void onClickComment() {
                if (actionListener != null) actionListener.onCommentClick();
            }

            @Override
            public void onClickPraise() {
                // Needs the detail for the author id and name; with none loaded the tap is
                // ignored.
                if (newsDetail == null) return;
                // Reward limits come from moduleInfo; until loadRewardState succeeds, the maximum
                // is an empty string and the preset list is null.
                RewardInfo rewardInfo = new RewardInfo(
                        newsId,
                        newsDetail.getUserId(),
                        newsDetail.getMemberName(),
                        moduleInfo == null ? "" : moduleInfo.getMaxRewardAmount(),
                        moduleInfo == null ? null :moduleInfo.getPresetRewardAmountList()
                );
                RewardsDialogFragment dialogFragment = RewardsDialogFragment.newInstance(rewardInfo, true, "article");
                dialogFragment.setCallback(new RewardsDialogFragment.RewardCallback() {
                    @Override
                    public void onSuccess(String msgToUserId) {
                        if (videoView != null) {
                            // After a successful reward, the video view subscribes to praise
                            // events again so its praise display can update.
                            videoView.subscribePraiseEvents();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // commitAllowingStateLoss lets the dialog be added even after the state is saved,
                // where a plain commit would throw IllegalStateException.
                getChildFragmentManager()
                        .beginTransaction()
                        .add(dialogFragment, "")
                        .commitAllowingStateLoss();
            }
        });

        emptyContainer = findViewOrThrow(view, R.id.flEmptyContainer);

        commentTitle = findViewOrThrow(view, R.id.tvCommentTitle);

        avatarView = findViewOrThrow(view, R.id.ivAvatar);

        commentEntry = findViewOrThrow(view, R.id.tvCommentEntry);

        recommendTitle = findViewOrThrow(view, R.id.tvRecommendTitle);

        RecyclerView recommendRecycler = findViewOrThrow(view, R.id.rvRecommendRecycler);
        // The manager is kept in a field because the scroll listener reads the last visible
        // position from it.
        recommendRecycler.setLayoutManager(layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Puts the same color divider, of size 17 as passed to PaintFactory, between items and
        // after the last one.
        recommendRecycler.addItemDecoration(
                new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .paint(PaintFactory.createColorResPaint(context, R.color.news_background_color, 17.0F))
                        .lastDividerPaint(PaintFactory.createColorResPaint(context, R.color.news_background_color, 17.0F))
                        .showLastDivider(true)
                        .build());
        recommendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // A negative position means no item is visible yet, so there is nothing to
                // compare.
                if (lastVisibleItemPosition < 0) {
                    return;
                }

                //预加载5条
                if (lastLoadPosition != lastVisibleItemPosition
                        && lastVisibleItemPosition == recommendAdapter.getItemCount() - 5) {
                    lastLoadPosition = lastVisibleItemPosition;
                    loadMore();
                }
            }
        });

        recommendAdapter = new NewsDetailVideoRecommendAdapter(context);
        recommendAdapter.setOnClickItemListener((position, type, infoItem) -> {
            openNewsDetail(position, type, infoItem);
        });
        recommendRecycler.setAdapter(recommendAdapter);
    }

    private void openNewsDetail(int position, int type, NewsInfo infoItem) {
        if (infoItem != null) {
            // Opens a new detail screen by id; a null item is ignored.
            NewsDetailActivity.open(getActivity(), infoItem.getId());
        }
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();

        // Clients are created only when absent, so a repeated connect event keeps those made by
        // onPageReload. loadAll needs newsHomeClientFactory to be set first.
        if (newsClient == null) {
            newsClient = new ServerApiClient(context);
        }
        if (newsHomeClientFactory == null) {
            newsHomeClientFactory = new NewsClient(context);
        }
        if (videoView != null) {
            videoView.setNewsHomeClientFactory(newsHomeClientFactory);
        }

        loadAll();
    }

    private void loadAll() {
        // The four steps start independently; only bindNewsDetail works from the detail already in
        // hand, while the other three wait on their own requests.
        loadAdvert();
        loadRewardState();
        bindNewsDetail();
        reloadRecommend();
    }

    private void loadAdvert() {
        newsHomeClientFactory.fetchInfoFlowAd(new NetworkCallbacks.ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                // The express ad is created only once; later successes keep the first handle, and
                // new ads are then requested through it in bindRecommend.
                if (adHandle == null) {
                    adHandle = TencentAdHelper.createExpressAd(
                            context,
                            result,
                            view -> onAdRendered(view),
                            view -> onAdClosed(view)
                    );
                }
            }

            private void onAdRendered(View expressView) {
                if (recommendAdapter != null) {
                    // The rendered ad view goes to the adapter. When the adapter says no more
                    // pages remain, the no-more marker is added after it.
                    recommendAdapter.onViewAttached(expressView);

                    if (!recommendAdapter.isLoading()) {
                        recommendAdapter.addNoMore();
                    }
                }
            }

            private void onAdClosed(View expressView) {
                if (recommendAdapter != null) {
                    recommendAdapter.onViewDetached(expressView);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failed ad fetch is only logged; the list works without an ad.
                Logger.i("gdtAdInfoModel get failed, error:" + error.getMessage());
            }
        });
    }

    private void loadRewardState() {
        newsHomeClientFactory.fetchModuleInfo(new NetworkCallbacks.ResultCallback<NewsModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(NewsModuleInfoResp result) {
                moduleInfo = result;
                // The reward area is shown only when both the module settings and this article
                // have rewards on, and hidden in every other case, including a null result.
                boolean showUI = result != null && result.isRewardOpen();
                if (newsDetail != null && newsDetail.isRewardOpen() && showUI) {
                    videoView.showContainer();
                } else {
                    videoView.hideContainer();
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    private void loadNewsDetail() {
        newsHomeClientFactory.fetchNewsDetail(newsId, new NetworkCallbacks.ResultCallback<NewsDetailResp, ApiError>() {
            @Override
            public void onSuccess(NewsDetailResp result) {
                // On success the refresh spinner is ended, the detail is replaced, and loadAll
                // rebinds everything with the new data.
                refreshLayout.finishRefresh();

                newsDetail = result;

                loadAll();
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the refresh ends and load-more is closed with no more data, so the
                // list cannot page further until another refresh.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void bindNewsDetail() {
        if (newsDetail == null) {
            return;
        }
        // With no comments, the empty prompt is shown with the author's avatar, loaded as a 36 by
        // 36 circle with a default image, and a click handler is set on the comment entry.
        if (newsDetail.getCommentCountValue() <= 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadCircleString(context,
                    newsDetail.getMemberAvatar(),
                    36.0F, 36.0F,
                    22, R.drawable.user_avatar_cached,
                    avatarView);
            commentEntry.setOnClickListener(view -> onCommentEntryClick(view));
        } else {
            emptyContainer.setVisibility(View.GONE);
        }

        // Binding happens before the praise-user request, so the video view shows the detail
        // without waiting for that reply.
        videoView.bindData(newsDetail);

        newsHomeClientFactory.fetchPraiseUsers(newsId, new NetworkCallbacks.ResultCallback<List<NewsPraiseUserResp>, ApiError>() {
            @Override
            public void onSuccess(List<NewsPraiseUserResp> result) {
                videoView.bindPraiseUsers(result);
            }

            @Override
            public void onFail(ApiError error) {
                // A failed request is bound as null, so the video view still receives a result in
                // both cases.
                videoView.bindPraiseUsers(null);
            }
        });
    }

    private void onCommentEntryClick(View view) {
        // Quick repeat taps are dropped before the host is told.
        if (CommonUtil.isFastDoubleClick(commentEntry)) {
            return;
        }
        if (actionListener != null) {
            actionListener.onRewardClick();
        }
    }

    /**
     * Requests the adapter's current page of recommendations from the same author. Every path,
     * success or failure, clears the loading flag and ends the refresh spinner; a reply to an
     * earlier request that a later one overtook is dropped.
     */
    public void fetchRecommend() {
        // Without a detail there is no author id, so the request is skipped and the list is reset
        // as if the reply had been empty.
        if (newsDetail == null) {
            loading = false;
            refreshLayout.finishRefresh();
            resetRecommend();
            return;
        }

        loading = true;
        // The number captured here is checked by both callbacks; if reloadRecommend starts a new
        // request first, this reply changes nothing, not even the loading flag.
        final int seq = ++loadSeq;
        newsHomeClientFactory.fetchNewsInfoById(recommendAdapter.getPage(), newsDetail.getUserId(), new NetworkCallbacks.ResultCallback<PageNewsInfoResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsInfoResp result) {
                if (seq != loadSeq) {
                    return;
                }
                loading = false;
                refreshLayout.finishRefresh();

                if (result == null) {
                    resetRecommend();
                    return;
                }

                PageInfoResp pageInfo = result.getPageInfo();
                // A missing page info or a negative total count is treated like an empty reply.
                if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                    resetRecommend();
                    return;
                }

                if (result.getInfoList() == null || result.getInfoList().isEmpty()) {
                    resetRecommend();
                    return;
                }

                bindRecommend(result);
            }

            @Override
            public void onFail(ApiError error) {
                if (seq != loadSeq) {
                    return;
                }
                loading = false;
                refreshLayout.finishRefresh();
                resetRecommend();
            }
        });
    }

    private void bindRecommend(PageNewsInfoResp recommendResp) {
        if (recommendResp == null) {
            return;
        }

        PageInfoResp pageInfo = recommendResp.getPageInfo();
        // The page number comes from the reply and falls back to the adapter's page when page info
        // is absent.
        int page = pageInfo == null ? recommendAdapter.getPage() : pageInfo.getCurrentPage();
        // True only when page info is present and the current page is below the total: with page 2
        // of 3 it is true, and with page 3 of 3 or no page info it is false.
        boolean isLast = !(pageInfo == null || page >= pageInfo.getTotalPage());

        // The adapter's loading flag means that another page can be fetched; loadMore and the ad
        // callback both read it.
        recommendAdapter.setLoading(isLast);

        List<NewsInfo> homeNewsInfoResps = new ArrayList<>();
        NewsInfo homeNewsInfoResp;
        for (NewsInfoResp item : recommendResp.getInfoList()) {
            // Null entries are skipped, and each kept entry is marked as not pinned.
            if (item == null) {
                continue;
            }

            homeNewsInfoResp = new NewsInfo(item);

            homeNewsInfoResp.setTop(false);

            homeNewsInfoResps.add(homeNewsInfoResp);
        }

        // On page 1 the items replace the list; on later pages they are handed to the adapter as a
        // further page.
        recommendAdapter.updateItems(recommendAdapter.getPage() == 1, homeNewsInfoResps);

        if (recommendAdapter.isLoading()) {
            if (adHandle != null) {
                // While more pages remain, each bound page asks through the existing handle for
                // one new ad, and the adapter's page is set to the reply's page plus one: page 2
                // makes the next request ask for page 3.
                recommendAdapter.onReset();
                TencentAdHelper.loadExpressAd(adHandle, 1);
            }

            recommendAdapter.setPage(page + 1);

            refreshLayout.finishLoadMore(true);
            loadingFooter.setNoMoreData(false);
        } else {
            //最后一页 判断当前加载多少个
            if (homeNewsInfoResps.size() >= 5 && adHandle != null) {
                recommendAdapter.onReset();
                TencentAdHelper.loadExpressAd(adHandle, 1);
            }

            refreshLayout.finishLoadMoreWithNoMoreData();
            loadingFooter.setNoMoreData(true);
            recommendAdapter.addNoMore();
        }
    }

    private void resetRecommend() {
        if (refreshLayout != null) {
            // Load-more is ended as failed, but its no-more-data state is cleared, so the user can
            // still try loading again.
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }

        // On the first page the list is emptied and the footer hidden; on later pages null is
        // passed to appendItems and the items already shown are left to the adapter.
        if (recommendAdapter.getPage() == 1) {
            recommendAdapter.refresh(null);
            loadingFooter.setVisibility(View.GONE);
        } else {
            recommendAdapter.appendItems(null);
        }
    }

    private void reloadRecommend() {
        // Resets the preload guard, footer and no-more state so that paging starts again from
        // scratch.
        lastLoadPosition = 0;

        if (loadingFooter != null) {
            loadingFooter.setVisibility(View.VISIBLE);
            loadingFooter.setNoMoreData(false);
        }

        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        if (recommendAdapter != null) {
            recommendAdapter.reset();
            recommendAdapter.releaseViews();
            // The items are cleared only when no request is in flight. The new fetchRecommend
            // bumps the sequence number, so any reply still pending is ignored.
            if (!loading) {
                recommendAdapter.resetItems();
            }
        }

        fetchRecommend();
    }

    public void loadMore() {
        // Only one page request runs at a time; calls from the scroll listener and the refresh
        // layout both return here while one is pending.
        if (loading) {
            return;
        }
        // When the adapter says no more pages exist, the footer and refresh layout are put into
        // the no-more state and no request is sent.
        if (recommendAdapter.isLoading()) {
            loadingFooter.setNoMoreData(false);
            fetchRecommend();
        } else {
            loadingFooter.setNoMoreData(true);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * These getters return null until the video view has been found in initViews.
     */
    public CheckBox getStarCheckBox() {
        if (videoView == null) return null;
        return videoView.getStarCB();
    }

    public TextView getStarResultTextView() {
        if (videoView == null) return null;
        return videoView.getStarResultTV();
    }

    public void setActionListener(NewsDetailActionListener listener) {
        this.actionListener = listener;
    }

    public void scrollToVideo() {
        // Scrolls the outer scroll view until the video view is in view; before initViews it does
        // nothing.
        if (scrollView != null) scrollView.scrollToChild(videoView);
    }
}
