/*
 * Shows a vertically paged, full-screen list of short news videos that starts with the item handed
 * to newInstance and continues with paged server results. The opening item is passed through
 * TempDataCache and read in onCreate. onCreateView then builds the views, applies localized texts
 * and starts the first page load and the module-config loads. Paging state (pageNo, hasMore) is
 * carried between onNewsPageLoaded and the load-more listener, while currentPosition, kept current
 * by the pager listener, selects the item that share, star and follow-refresh actions act on. Row
 * buttons report numbered actions to onItemAction, and actions that need a user check the session
 * first and fall back to sign-in.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.DetailQrCodeInfo;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.friendcircle.OnViewPagerListener;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailPlayVideoAdapter;
import cn.calsaza.uikit.ui.news.dialog.NewsDetailSVCommentDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsDetailResp;
import cn.calsaza.uikit.ui.share.DetailQrCodeDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.layoutManager.ViewPagerLayoutManager;
import cn.calsaza.uikit.ui.widget.videoPlayer.JzvdStdTikTok;
import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

public class NewsDetailShortVideoFragment extends BaseFragment {
    /**
     * Cache key for passing the opening news item from newInstance to onCreate; it is built from
     * the class name, so every instance of this fragment shares it.
     */
    private static final String NEWS_DETAIL_INFO_KEY = NewsDetailShortVideoFragment.class.getSimpleName() + ".newsDetailInfo";
    Context context;
    String collectText;
    ShareDialogFragment shareDialog;
    NewsClient newsServer;
    /**
     * Created in initViews; FollowCallback reaches this field directly to mark authors as
     * followed.
     */
    NewsDetailPlayVideoAdapter adapter;
    /**
     * 当前需要播放视频的位置
     */
    int currentPosition = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView; // 视频列表
    private TextView hintView; // 提示
    // 异步调用
    private FragmentHandler mainHandler;
    private String newsId; //新闻的ID
    private String regionCode; // 地区ID
    /**
     * Page number to request next: after a successful load that reports more pages, it is one past
     * the page the server returned.
     */
    private int pageNo = 1;
    /**
     * True only while the server reports currentPage below totalPage; onLoadMore does nothing
     * while it is false.
     */
    private boolean hasMore = false;
    /**
     * Set by loadModuleConfig and null until that request succeeds; while null, rewards get an
     * empty maximum and no preset amounts.
     */
    private NewsModuleInfoResp moduleInfo;
    private ServerApiClient moduleServer;
    private ImageView moreButton;
    private MenuPanelView menuPanel;
    /**
     * Set in onPause so that the next onResume refreshes the follow state once, then cleared.
     */
    private boolean wasPaused = false;
    /**
     * The item passed to newInstance; it is placed first whenever page 1 is shown.
     */
    private NewsDetailResp newsDetail;
    private View currentItemView;

    /**
     * 打开分享弹窗
     * @param showGeneratePoster 是否显示生成海报
     * @param showReport 是否显示举报
     */
    private void openShareDialog(boolean showGeneratePoster, boolean showReport) {
        // Returns without showing anything when the fragment has no activity; the cast expects the
        // host to be a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) return;
        // The current item is read once here and captured by the listener below, so later paging
        // does not change what the open dialog acts on; a null item yields empty strings
        // throughout.
        NewsDetailResp detail = adapter.getItem(currentPosition);
        ShareInfoModel shareInfoModel = new ShareInfoModel(detail == null ? "" : detail.getTitle(),
                detail == null ? "" : detail.getDescription(), detail == null ? "" : detail.getUrl(), detail == null ? "" : detail.getImage());
        ShareFuncConfig config = new ShareFuncConfig(detail == null ? "" : detail.getUrl(), showGeneratePoster, true, false, showReport, false);
        config.setStar(detail != null && detail.isStar());
        activity.openShare(shareInfoModel, config, new ShareDialogFragment.ShareDialogListener() {
            @Override
            public void onReportClicked() {
                if (detail != null) {
                    ReportInfo reportInfo = new ReportInfo(detail.getId(), detail.getMemberName(), detail.getTitle());
                    getChildFragmentManager().beginTransaction()
                            .add(ReportDialogFragment.newInstance("article", reportInfo, true), "")
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onScanCodeClicked() {
                DetailQrCodeInfo data = new DetailQrCodeInfo("article",
                        detail == null ? "" : detail.getId(),
                        detail == null ? "" : detail.getTitle(),
                        detail == null ? "" : detail.getDescription(),
                        detail == null ? "" : detail.getImage(),
                        detail == null ? "" : detail.getUrl());
                getChildFragmentManager().beginTransaction()
                        .add(DetailQrCodeDialogFragment.newInstance(data), "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onStarClicked(ShareDialogFragment shareDialog) {
                NewsDetailShortVideoFragment.this.shareDialog = shareDialog;
                // Stores the dialog reference for the star result and requests the opposite of the
                // item's current star state; with no item the target is false.
                checkLoginAndToggleStar(detail != null && !detail.isStar());
            }

            @Override
            public void onGeneratePosterClicked() {}

            @Override
            public void onBrowseHistoryClicked() {}
        });
    }

    private void toggleUp(NewsDetailResp resp, int position) {
        // An empty user id counts as signed out and sends the user to sign-in before any vote is
        // sent.
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(currentUserId)) {
            startSignIn();
            return;
        }

        if (resp == null || TextUtils.isEmpty(resp.getId())) return;

        // Captured before the request, so the success handler flips the state relative to what the
        // user saw when tapping.
        boolean isUp = resp.isUp();
        if (newsServer == null) return;
        newsServer.submitVote(currentUserId, resp.getId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                resp.setUp(!isUp);
                // Recomputes the count locally instead of refetching it: for example, upCount "12"
                // with isUp false becomes up with "13"; an empty count starts from 0.
                int up = 0;
                if (!TextUtils.isEmpty(resp.getUpCount())) {
                    up = Integer.parseInt(resp.getUpCount());
                }
                if (resp.isUp()) up++;
                else up--;
                resp.setUpCount(String.valueOf(up));
                // Uses the position captured at click time so the adapter updates that row.
                if (adapter != null) adapter.updateItemUpStatus(position, resp);
            }

            @Override
            public void onFail(ApiError error) {
                if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
                    CommonUtil.showToast(context, error.getErrorMessage());
                }
            }
        });
    }

    private void startCurrentVideo() {
        // Treats child 0 of the RecyclerView as the playing page, the same rule onPause and
        // onResume follow; nothing happens before a row has been laid out.
        if (recyclerView == null || recyclerView.getChildAt(0) == null) return;
        JzvdStdTikTok videoView = recyclerView.getChildAt(0).findViewById(NewsResources.ViewIds.videoPlayer);
        if (videoView != null) {
            try {
                videoView.startVideoAfterPreloading();
            } catch (Exception e) {
                // Any player exception is rethrown unchecked and reaches the caller.
                throw new RuntimeException(e);
            }
        }
    }

    private void onNewsPageLoaded(PageNewsDetailResp data) {
        // Stops the load-more spinner first, so it also ends when data is null.
        refreshLayout.finishLoadMore();
        if (data == null) return;
        PageInfoResp pageInfo = data.getPageInfo();
        // Keeps the previous pageNo when no page info arrives. For example, currentPage 1 of
        // totalPage 3 gives hasMore true, the list is replaced, and pageNo becomes 2 for the next
        // load; currentPage 3 of 3 turns load more off.
        pageNo = pageInfo == null ? pageNo : pageInfo.getCurrentPage();
        hasMore = pageInfo != null && pageNo < pageInfo.getTotalPage();
        // Page 1 replaces the whole list, with the opening item first; any later page is appended.
        updateList(pageNo == 1, data.getInfoList());
        if (hasMore) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore(true);
            pageNo++;
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    private void onPageLoadFailed() {
        refreshLayout.finishLoadMore(false);
        // If the first page fails, the list is rebuilt with only the opening item; a failed later
        // page appends nothing, and pageNo is unchanged, so the next load asks for the same page.
        updateList(pageNo == 1, null);
    }

    private void requireLoginForFollow(NewsDetailResp resp) {
        // The login check reports its result asynchronously, and followAuthor handles both
        // outcomes.
        UserSessionStore.getInstance().isLoggedIn(v -> followAuthor(resp, v));
    }

    private void initViews(View view) {
        RelativeLayout topContainer = findViewOrThrow(view, NewsResources.ViewIds.topContainer);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topContainer.getLayoutParams();
        // Pushes the top bar below the status bar; for example, a 10 px margin with a 24 px status
        // bar becomes 34 px.
        params.topMargin += super.getStatusBarHeight();
        topContainer.setLayoutParams(params);
        refreshLayout = findViewOrThrow(view, NewsResources.ViewIds.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load more reaches the server only while hasMore is set; onNewsPageLoaded sets both
        // hasMore and setEnableLoadMore.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        ImageView backButton = findViewOrThrow(view, NewsResources.ViewIds.backButton);
        backButton.setOnClickListener(this::onBackClick);
        moreButton = findViewOrThrow(view, NewsResources.ViewIds.moreButton);
        moreButton.setOnClickListener(this::onShareClick);
        // The menu panel is attached to the activity's content view rather than to this fragment's
        // layout, which is why onDestroyView removes it explicitly.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getActivity() != null) getActivity().addContentView(menuPanel, layoutParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp resp) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity != null && !baseActivity.isDestroyed()) {
                    baseActivity.directMenuModule(resp.getCode(), resp.getUrl());
                }
            }

            @Override
            public void onCloseSelected() {
                // The panel's close action opens the share dialog without the poster and report
                // entries.
                openShareDialog(false, false);
            }

            @Override
            public void onReportSelected() {

            }
        });

        this.hintView = findViewOrThrow(view, NewsResources.ViewIds.publishHint);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, NewsResources.AnimIds.hintIn);
        hintView.startAnimation(alphaAnimation);
        // Starts the fade-out of the publish hint after five seconds; mainHandler is created in
        // onCreate, which must run before this.
        mainHandler.postDelayed(this::hideHint, 5_000L);
        this.recyclerView = findViewOrThrow(view, NewsResources.ViewIds.videoList);
        // Vertical pager layout; its listener below decides which row plays and which item
        // currentPosition points at.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(context, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsDetailPlayVideoAdapter(context);
        recyclerView.setAdapter(adapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                // On first layout, child 0 is the first page, so its player resumes and the item
                // at currentPosition (initially 0) is passed to recordShare.
                resumeView(recyclerView.getChildAt(0));
                NewsDetailResp item = adapter.getItem(currentPosition);
                if (item != null) newsServer.recordShare(item.getId());
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View pageView) {
                // Repeated notifications for the same page are ignored, so the player is not
                // resumed twice and the item is not reported again.
                if (currentPosition == position) return;
                // resumes the player in the newly selected page
                resumeView(pageView);
                currentPosition = position;
                NewsDetailResp item = adapter.getItem(currentPosition);
                if (item != null) newsServer.recordShare(item.getId());
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a detached row's player holds the URL that Jzvd is currently playing, all
                // playback is released so videos scrolled off screen stop; fullscreen playback is
                // left running.
                Jzvd player = view.findViewById(NewsResources.ViewIds.videoPlayer);
                if (player == null || Jzvd.CURRENT_JZVD == null) return;
                if (player.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource != null &&
                        player.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Every row button reports to onItemAction with a numeric action code.
        adapter.setOnItemClickListener(this::onItemAction);
    }

    private void followAuthor(NewsDetailResp resp, Boolean isLogin) {
        // Unboxes the login result; a user who is not signed in is sent to sign-in and the server
        // is not called.
        if (!isLogin) {
            startSignIn();
            return;
        }

        if (newsServer == null || resp == null) return;

        // On success, FollowCallback marks the author as followed in the adapter; failures are
        // ignored.
        newsServer.followMember(resp.getUserId(), new FollowCallback(this, resp));
    }

    private void onLoadMore(RefreshLayout layout) {
        if (hasMore) {
            // Makes the list visible in case refreshList hid it, then requests the stored next
            // page.
            recyclerView.setVisibility(View.VISIBLE);
            loadPage(newsId, pageNo);
        }
    }

    private void onBackClick(View view) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    private void onShareClick(View view) {
        openShareDialog(true, true);
    }

    /**
     * 隐藏提示
     */
    private void hideHint() {
        // Runs from mainHandler five seconds after initViews starts the fade-in.
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, NewsResources.AnimIds.hintOut);
        hintView.startAnimation(alphaAnimation);
        hintView.setVisibility(View.GONE);
    }

    /**
     * The type of data depends on the action: a String for 3 and 9, a NewsDetailResp for 1, 6, 7,
     * 8 and 15, and not read for 4. Null data ends the call for every action, including 4, and
     * codes not listed are ignored.
     */
    private void onItemAction(int position, int action, Object data) {
        if (data == null) return;
        switch (action) {
            case 1: { // 打开评论弹窗
                NewsDetailResp tmpData = (NewsDetailResp) data;
                getChildFragmentManager().beginTransaction()
                        .add(NewsDetailSVCommentDialogFragment.newInstance(tmpData), "")
                        .commitAllowingStateLoss();
            }
            break;

            case 3: { // 打开链接
                String url = (String) data;
                openLoadPage(url);
            }
            break;

            case 4: // 打开分享弹框
                openShareDialog(false, false);
                break;

            case 6: // 点赞
                toggleUp((NewsDetailResp) data, position);
                break;

            case 7: // 关注用户
                requireLoginForFollow((NewsDetailResp) data);
                break;

            case 8: { // 打开媒体链接
                // Opens the item's media URL rather than a URL passed with the action.
                String url = ((NewsDetailResp) data).getMediaUrl();
                openLoadPage(url);
            }
            break;

            case 9: { // 查看专题详情
                String subjectId = (String) data;
                NewsSpecificDetailActivity.open(getActivity(), subjectId);
            }
            break;

            case 15: { // 打赏
                NewsDetailResp resp = (NewsDetailResp) data;
                // Reward limits come from moduleInfo; until loadModuleConfig succeeds, the maximum
                // is empty and the preset list is null.
                RewardInfo rewardInfo = new RewardInfo(
                        resp.getId(),
                        resp.getUserId(),
                        resp.getMemberName(),
                        moduleInfo == null ? "" : moduleInfo.getMaxRewardAmount(),
                        moduleInfo == null ? null : moduleInfo.getPresetRewardAmountList()
                );
                getChildFragmentManager().beginTransaction()
                        .add(RewardsDialogFragment.newInstance(rewardInfo, true, "article"), "")
                        .commitAllowingStateLoss();
            }
                break;
            default:
                break;
        }
    }

    private void toggleStar(boolean starTarget, Boolean isLogin) {
        if (!isLogin) {
            startSignIn();
            return;
        }
        if (newsServer == null) return;
        // Reads the item at currentPosition when the login check returns, not when the user
        // tapped.
        NewsDetailResp resp = adapter.getItem(currentPosition);
        if (resp == null) return;
        // StarCallback receives this fragment and the item to handle the result.
        newsServer.setNewsFavorite(resp.getId(), starTarget, new StarCallback(this, resp));
    }

    private void updateList(boolean isNewPage, List<NewsDetailResp> list) {
        if (isNewPage) {
            List<NewsDetailResp> totalList = new ArrayList<>();
            // The opening item always takes position 0 of a fresh list, even when it is null, so
            // paged results start at position 1.
            totalList.add(newsDetail == null ? null : newsDetail);
            if (list != null) totalList.addAll(list);
            refreshList(totalList);
        } else {
            appendList(list);
        }
    }

    private void appendList(List<NewsDetailResp> totalList) {
        // An empty or missing page leaves the list and its visibility unchanged.
        if (totalList == null || totalList.isEmpty()) return;

        recyclerView.setVisibility(View.VISIBLE);
        adapter.appendItems(totalList);
    }

    /**
     * 加载某页
     * @param newsId 新闻id
     * @param pageNo 页码
     */
    private void loadPage(String newsId, int pageNo) {
        // Sends the current user id and region code with each request; both success and failure go
        // to handlers that also finish the load-more animation.
        this.newsServer.fetchPageNewsDetail(newsId, UserSessionStore.getCurrentUserId(context), regionCode, pageNo, new ResultCallback<PageNewsDetailResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsDetailResp data) {
                onNewsPageLoaded(data);
            }

            @Override
            public void onFail(ApiError error) {
                onPageLoadFailed();
            }
        });
    }

    public static NewsDetailShortVideoFragment newInstance(NewsDetailResp detail) {
        NewsDetailShortVideoFragment fragment = new NewsDetailShortVideoFragment();
        TempDataCache tempDataCache = TempDataCache.getInstance();
        // The item is not put in the fragment arguments; it is stored in TempDataCache under the
        // shared key and taken back in onCreate with takeValue.
        tempDataCache.put(NEWS_DETAIL_INFO_KEY, detail);
        return fragment;
    }

    private void pauseView(View view) {
        if (view == null) return;
        JzvdStdTikTok player = view.findViewById(NewsResources.ViewIds.videoPlayer);
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void refreshList(List<NewsDetailResp> totalList) {
        // An empty list hides the RecyclerView without clearing the adapter; otherwise the adapter
        // contents are replaced.
        if (totalList == null || totalList.isEmpty()) recyclerView.setVisibility(View.GONE);
        else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.refresh(totalList);
        }
    }

    private void resumeView(View view) {
        if (view == null) return;
        JzvdStdTikTok player = view.findViewById(NewsResources.ViewIds.videoPlayer);
        if (player != null) {
            try {
                player.resume();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void checkLoginAndToggleStar(boolean starTarget) {
        // A negative currentPosition sends the user to sign-in; otherwise the asynchronous login
        // check chooses between toggleStar and sign-in.
        if (currentPosition < 0) {
            startSignIn();
            return;
        }
        UserSessionStore.getInstance().isLoggedIn(v -> toggleStar(starTarget, v));
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Texts from the site config take priority; the bundled strings are used only when no
        // config is cached.
        this.collectText = siteConfig == null ? getString(NewsResources.StringIds.hasCollect) : siteConfig.getTextHasCollect();
        if (hintView != null) hintView.setText(siteConfig == null ? getString(NewsResources.StringIds.publishVideoHint) : siteConfig.getTextPublishVideoHint());
        // The null checks let this run from onPageReload whether or not the views exist yet.
        if (adapter != null) adapter.refreshText(siteConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        this.collectText = getString(NewsResources.StringIds.hasCollect);
        this.newsServer = new NewsClient(context);
        this.moduleServer = new ServerApiClient(context);
        mainHandler = new FragmentHandler(Looper.getMainLooper(), this);
        // Consumes the item stored by newInstance; when there is none, newsId is empty and the
        // opening slot of the list holds null.
        this.newsDetail = (NewsDetailResp) TempDataCache.getInstance().takeValue(NEWS_DETAIL_INFO_KEY, null);
        this.newsId = newsDetail == null ? "" : newsDetail.getId();
        // Region code sent with every page request.
        this.regionCode = SiteCityUtils.getCityId(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater myInflater = LayoutInflater.from(context);
        View myView = myInflater.inflate(NewsResources.LayoutIds.fragmentNewsDetailShortVideo, container, false);
        // Order matters: the views and adapter must exist before onRefreshData sets their texts
        // and before onNetworkConnected starts loads whose callbacks use refreshLayout, the
        // adapter and the menu panel.
        initViews(myView);
        onRefreshData();
        onNetworkConnected();
        return myView;
    }

    @Override
    public void onDestroyView() {
        // Removes the panel from the activity's content view, where initViews added it.
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending hideHint runnable so it cannot run after the fragment is destroyed.
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        this.newsServer = new NewsClient(context);
        this.moduleServer = new ServerApiClient(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
        // Pauses the player in child 0 and remembers that row; wasPaused makes the next resume
        // refresh the follow state.
        if (currentPosition >= 0) {
            currentItemView = recyclerView.getChildAt(0);
            pauseView(currentItemView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentPosition >= 0){
            currentItemView = recyclerView.getChildAt(0);
            resumeView(currentItemView);
            if (wasPaused) {
                wasPaused = false;
                // The follow state may have changed while the screen was away, so the current item
                // is fetched again once after each pause.
                refreshFollowState();
            }
        }
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        loadModuleConfig();
        // Loads the stored pageNo, which is 1 on first creation; a later call continues from the
        // next page instead of starting over.
        loadPage(newsId, pageNo);
    }

    public void refreshFollowState() {
        NewsDetailResp current = adapter.getItem(currentPosition);
        if (current == null) return;
        newsServer.fetchNewsDetail(current.getId(), new ResultCallback<NewsDetailResp, ApiError>() {
            @Override
            public void onSuccess(NewsDetailResp item) {
                if (item == null) return;
                // Applies the fetched follow flag by the current item's author id; on failure the
                // display stays as it was.
                adapter.updateFollowStatus(current.getUserId(), item.isFollow());
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    public void loadModuleConfig() {
        // The two requests below are independent; each updates its own part of the screen when it
        // returns.
        moduleServer.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                moreButton.setVisibility(View.VISIBLE);
                List<FuncResp> newList = new ArrayList<>();
                // Copies each non-null module into a FuncResp for the menu panel and skips null
                // entries.
                for (MoreModuleResp one : data) {
                    if (one == null) continue;
                    FuncResp func = new FuncResp();
                    func.setName(one.getName());
                    func.setCode(one.getCode());
                    func.setIconUrl(one.getIconUrl());
                    func.setUrl(one.getUrl());
                    func.setTitle(one.getTitle());
                    func.setDescription(one.getDescription());
                    func.setLogo(one.getLogo());
                    func.setShowH5(one.isShowH5());
                    newList.add(func);
                }
                menuPanel.setFuncs(newList);
            }

            @Override
            public void onFail(ApiError error) {
                // On failure, the more button is hidden.
                moreButton.setVisibility(View.GONE);
            }
        });

        this.newsServer.fetchModuleInfo(new ResultCallback<NewsModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(NewsModuleInfoResp module) {
                moduleInfo = module;
                if (adapter != null) {
                    // Rewards are turned on in the adapter only when a module arrives with rewards
                    // open.
                    boolean openPraise = module != null && module.isRewardOpen();
                    adapter.setPraiseOpen(openPraise);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Handles no messages itself; it is used only to post delayed runnables on the main looper.
     */
    private static class FragmentHandler extends WeakReferenceHandler<NewsDetailShortVideoFragment> {
        FragmentHandler(Looper looper, NewsDetailShortVideoFragment reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(NewsDetailShortVideoFragment owner, Message msg) {}
    }
}
