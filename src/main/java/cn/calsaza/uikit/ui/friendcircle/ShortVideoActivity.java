/*
 * Shows a full-screen vertical feed of short videos that pages one item at a time, starting from
 * the dynamic id in the launching intent. onCreate builds the network clients, initView wires the
 * paging layout manager, refresh layout and adapter, and initData fetches the circle config and
 * the first page. Page changes start playback, count a view and preload later items, while
 * scrolling near the end calls loadMore. The adapter holds the page number and has-more flag, and
 * the loading field stops load-more requests from overlapping.
 */
package cn.calsaza.uikit.ui.friendcircle;

import app.AppUrls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.client.CommunityVideoClient;
import cn.calsaza.nativeui.server.resp.CircleConfigResp;
import cn.calsaza.nativeui.server.resp.CommunityVideoInfoResp;
import cn.calsaza.nativeui.server.resp.DataGoodsResp;
import cn.calsaza.nativeui.server.resp.PageCommunityVideoInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.friendcircle.adapter.PlayVideoAdapter;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.SVCommentDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.SVGoodsDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.SVMoreDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.ViewPagerLayoutManager;
import cn.calsaza.uikit.ui.widget.videoPlayer.JzvdStdTikTok;
import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoActivity extends BaseActivity {

    private Context appContext;
    /**
     * Intent extra key for the dynamic id sent with every page request.
     */
    private static final String EXTRA_DYNAMIC_ID = "ShortVideoActivity.dynamicId";

    private CommunityVideoClient videoApi;
    private CircleClient circleConfigApi;
    /**
     * Held in a static field and replaced on each onCreate; it only carries the delayed
     * hint-hiding runnable, whose queue onDestroy clears.
     */
    private static UiHandler uiHandler;
    private String dynamicId;

    private TextView hintView;
    private RecyclerView recyclerView;
    PlayVideoAdapter adapter;


    /**
     * Main-thread handler bound to the activity through WeakReferenceHandler; handleMessage does
     * nothing, so only posted runnables have an effect.
     */
    static private class UiHandler extends WeakReferenceHandler<ShortVideoActivity> {

        UiHandler(Looper looper, ShortVideoActivity reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(ShortVideoActivity activity, Message msg) {

        }
    }

    private SmartRefreshLayout refreshLayout;
    private LoadingFooter footer;

    /**
     * Last visible index that already triggered a scroll load-more, so the same index does not
     * fire twice; refreshData resets it to 0.
     */
    private int preloadPosition = 0;// 预加载至几（为动态的下标）
    /**
     * True while a load-more request is in flight; set only by loadMore and cleared in both
     * loadVideos callbacks.
     */
    private boolean loading = false;
    /**
     * Adapter index of the page on screen, changed only by onPageSelected; report and view
     * counting read it.
     */
    private int currentPosition = 0;
    private View currentItemView;
    /**
     * Null until loadCircleConfig succeeds; the reward dialog falls back to defaults while it is
     * null.
     */
    private CircleConfigResp circleConfig;

    public static void startFromFragment(Fragment fragment, String dynamicId) {
        // Returns without launching when the fragment is null or not attached, since the intent
        // needs its activity as context.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ShortVideoActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        fragment.startActivity(intent);
    }

    public static void open(Activity activity, String dynamicId) {
        // Returns without launching when the caller is null or already destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        activity.startActivity(intent);
    }

    /**
     * 重新开始当前播放的视频（用于已预加载过的视频）
     */
    private void startCurrentVideo() {
        // Treats child 0 of the list as the current page, the same assumption onPause and onResume
        // make.
        if (recyclerView != null && recyclerView.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStdTikTok = recyclerView.getChildAt(0).findViewById(AppResources.ViewIds.videoPlayer);
            if (jzvdStdTikTok != null) {
                try {
                    jzvdStdTikTok.startVideoAfterPreloading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析视频分页数据并更新列表。
     */
    private void appendVideoPage(PageCommunityVideoInfoResp resp) {
        if (adapter == null || resp == null) {
            return;
        }

        PageInfoResp pageInfo = resp.getPageInfo();
        // Without page info the adapter keeps its own page and hasMore is false; with page 2 of 5,
        // hasMore is true and the next request asks for page 3.
        int currentPage = pageInfo == null ? adapter.getPage() : pageInfo.getCurrentPage();
        boolean hasMore = pageInfo != null && currentPage < pageInfo.getTotalPage();

        // setLoading must run before the check below, because isLoading there returns this hasMore
        // value.
        adapter.setLoading(hasMore);
        // The first argument is true only while the adapter is on page 1, which marks the first
        // load after a reset.
        adapter.setItems(adapter.getPage() == 1, resp.getInfoList());

        if (adapter.isLoading()) {
            // 还有更多数据
            adapter.setPage(currentPage + 1);
            refreshLayout.finishLoadMore(true);
            footer.setNoMoreData(false);
            return;
        }

        // Last page: load-more is locked with no-more-data, the footer shows its end state and the
        // adapter adds its no-more marker.
        refreshLayout.finishLoadMoreWithNoMoreData();
        footer.setNoMoreData(true);
        adapter.addNoMore();
    }

    /**
     * 展示空态/无更多状态。
     */
    private void showEmptyState() {
        // Ends the load-more indicator as failed but turns no-more-data off, so a later scroll can
        // call loadMore again.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter == null) {
            return;
        }

        // An empty result on page 1 clears the list and hides the footer; on later pages it goes
        // through appendItems(null) instead of clearing.
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            footer.setVisibility(View.GONE);
            return;
        }

        adapter.appendItems(null);
    }

    /**
     * 发起关注/取消关注请求。
     */
    private void requestFollow(CommunityVideoInfoResp resp) {
        // The login check answers through a callback, and doFollow runs inside it.
        UserSessionStore.getInstance().isLoggedIn(isLogin -> doFollow(resp, isLogin));
    }

    private void doFollow(CommunityVideoInfoResp resp, Boolean isLogin) {
        if (!isLogin) {
            openSignIn();
            return;
        }

        if (resp == null) {
            return;
        }

        // The follow type is captured now so FollowCallback knows which way to flip it once the
        // status request succeeds.
        String followType = resp.getFollowType();
        String userId = resp.getUserId();
        videoApi.requestStatus(userId, new FollowCallback(this, followType, resp));
    }

    /**
     * 根据登录态打开发布动态页面。
     */
    private void openPublish(Boolean isLogin) {
        if (isLogin) {
            // Logged-in users get the publish page, built from the configured base URL and opened
            // in LoadActivity; others are sent to sign-in.
            LoadActivity.open(this, AppUrls.getInstance().getBaseUrl() + "/u/fabu_circle.html");
        } else {
            openSignIn();
        }
    }

    /**
     * 处理“更多”弹窗中的动作。
     */
    private void onMoreAction(SVMoreDialogFragment dialog, int position, int action, Object args) {
        // Action codes come from the more dialog: 11 closes this screen, 12 reports the current
        // video and 13 opens publish after a login check; each case dismisses the dialog first,
        // and other codes do nothing.
        switch (action) {
            case 11:
                dialog.dismissAllowingStateLoss();
                finish();
                break;
            case 12:
                dialog.dismissAllowingStateLoss();
                // Reports the item at currentPosition; the dialog's position argument is not used.
                CommunityVideoInfoResp reportVideo = adapter.getItem(currentPosition);
                if (reportVideo == null) {
                    break;
                }
                ReportInfo reportInfo = new ReportInfo(
                        reportVideo.getId(),
                        reportVideo.getUsername(),
                        reportVideo.getContent()
                );
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(ReportDialogFragment.newInstance("circle", reportInfo, false), "")
                        .commitAllowingStateLoss();
                break;
            case 13:
                dialog.dismissAllowingStateLoss();
                UserSessionStore.getInstance().isLoggedIn(this::openPublish);
                break;
            default:
                break;
        }
    }

    private void showMoreDialog(View view) {
        SVMoreDialogFragment dialog = SVMoreDialogFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        // commitAllowingStateLoss only schedules the add, so the listener is in place before the
        // dialog can receive any tap.
        dialog.setListener((position, action, args) -> onMoreAction(dialog, position, action, args));
    }

    /**
     * 收起提示文案动画并隐藏提示视图。
     */
    private void hideHintAnimation() {
        Animation goneAnim = AnimationUtils.loadAnimation(appContext, AppResources.Anims.hintOut);
        hintView.startAnimation(goneAnim);
        hintView.setVisibility(View.GONE);
    }

    /**
     * Keeps only DataGoodsResp entries; any other element is dropped without notice.
     */
    private static void collectGoods(List<DataGoodsResp> output, Object candidate) {
        if (candidate instanceof DataGoodsResp) {
            output.add((DataGoodsResp) candidate);
        }
    }

    /**
     * 处理列表项中的评论/分享/打赏/点赞/关注等动作。
     */
    private void onItemAction(int position, int action, Object args) {
        // Action codes come from PlayVideoAdapter; cases 3 to 7 cast args directly, so the adapter
        // must pass a String for 3 and the video object for 4 to 7.
        switch (action) {
            case 1: // 评论
                CommunityVideoInfoResp video = adapter.getItem(position);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(SVCommentDialogFragment.newInstance(video), "")
                        .commitAllowingStateLoss();
                break;
            case 2: // 带货
                // Needs a non-empty list; for example two DataGoodsResp items plus one other
                // object open the dialog with two products.
                if (!(args instanceof List)) {
                    return;
                }
                List<?> payload = (List<?>) args;
                if (payload.isEmpty()) {
                    return;
                }
                List<DataGoodsResp> products = new ArrayList<>();
                payload.forEach(item -> collectGoods(products, item));
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(SVGoodsDialogFragment.newInstance(products), "")
                        .commitAllowingStateLoss();
                break;
            case 3: // 打开链接
                LoadActivity.open(this, (String) args);
                break;
            case 4: // 分享
                CommunityVideoInfoResp shareVideo = (CommunityVideoInfoResp) args;
                openShare(
                        new ShareInfoModel(shareVideo.getContent(), "", shareVideo.getUrl(), shareVideo.getCover()),
                        new ShareFuncConfig(shareVideo.getUrl())
                );
                break;
            case 5: // 打赏
                CommunityVideoInfoResp rewardVideo = (CommunityVideoInfoResp) args;
                // Without a loaded config the reward cap falls back to "2000" and the preset
                // amount list is null.
                RewardInfo reward = new RewardInfo(
                        rewardVideo.getId(),
                        rewardVideo.getUserId(),
                        rewardVideo.getUsername(),
                        circleConfig == null ? "2000" : circleConfig.getMaxRewardAmount(),
                        circleConfig == null ? null : circleConfig.getPresetRewardAmountList()
                );
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(RewardsDialogFragment.newInstance(reward, false, "circle"), "")
                        .commitAllowingStateLoss();
                break;
            case 6: // 点赞
                // The adapter position is passed along so LikeCallback can update that row.
                requestLike(position, (CommunityVideoInfoResp) args);
                break;
            case 7: // 关注
                requestFollow((CommunityVideoInfoResp) args);
                break;
            default:
                break;
        }
    }

    /**
     * 校验登录并执行点赞/取消赞操作。
     */
    private void doLike(CommunityVideoInfoResp video, int position, Boolean isLogin) {
        if (!isLogin) {
            openSignIn();
            return;
        }

        // The like flag is read before the request; LikeCallback flips it only on success, so a
        // failed request leaves the item as it was.
        String dynamicId = video.getId();
        String userId = video.getUserId();
        String currentUserId = UserSessionStore.getCurrentUserId(appContext);
        boolean isUp = video.isUp();

        videoApi.submitFeedback(dynamicId, userId, currentUserId, new LikeCallback(this, video, isUp, position));
    }

    /**
     * 分页加载视频数据。
     */
    private void loadVideos() {
        // Requests the adapter's current page, or page 1 if the adapter does not exist yet.
        videoApi.getVideoInfoPage(
                dynamicId,
                adapter == null ? 1 : adapter.getPage(),
                new ResultCallback<PageCommunityVideoInfoResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        // Both callbacks clear loading and stop the refresh indicator before
                        // choosing what to show, so the next loadMore is not blocked.
                        loading = false;
                        refreshLayout.finishRefresh();
                        showEmptyState();
                    }

                    @Override
                    public void onSuccess(PageCommunityVideoInfoResp resp) {
                        loading = false;
                        refreshLayout.finishRefresh();

                        if (resp == null) {
                            showEmptyState();
                            return;
                        }

                        PageInfoResp pageInfo = resp.getPageInfo();
                        // Missing page info or a negative total counts as empty; a response with a
                        // null or empty item list also goes to showEmptyState.
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            showEmptyState();
                            return;
                        }

                        if (resp.getInfoList() != null && !resp.getInfoList().isEmpty()) {
                            appendVideoPage(resp);
                        } else {
                            showEmptyState();
                        }
                    }
                }
        );
    }

    /**
     * 暂停给定视图中的视频。
     */
    private void pauseVideo(View videoView) {
        // Exceptions from the player are printed and swallowed so they do not escape the lifecycle
        // callbacks that call this.
        if (videoView == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = videoView.findViewById(AppResources.ViewIds.videoPlayer);
        if (jzvdStdTikTok != null) {
            try {
                jzvdStdTikTok.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 恢复给定视图中的视频播放。
     */
    private void resumeVideo(View videoView) {
        if (videoView == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = videoView.findViewById(AppResources.ViewIds.videoPlayer);
        if (jzvdStdTikTok != null) {
            try {
                jzvdStdTikTok.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拉取动态配置（兼顾打赏开关和预设金额）。
     */
    private void loadCircleConfig() {
        circleConfigApi.loadConfig(new ResultCallback<CircleConfigResp, ApiError>() {
            @Override
            public void onSuccess(CircleConfigResp resp) {
                circleConfig = resp;
                // A null config hides rewards; on failure circleConfig and reward visibility stay
                // as they were.
                boolean isOpen = resp != null && resp.isRewardOpen();
                if (adapter != null) {
                    adapter.setRewardVisible(isOpen);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * 重置分页与列表状态并重新加载。
     */
    private void refreshData() {
        // Rewinds the scroll trigger so load-more can fire again from the top of the new list.
        preloadPosition = 0;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            // Items are cleared only when no load-more request is in flight.
            if (!loading) {
                adapter.resetItems();
            }
        }
        loadVideos();
    }

    /**
     * 校验登录后执行点赞。
     */
    private void requestLike(int position, CommunityVideoInfoResp videoInfo) {
        if (videoInfo == null) {
            return;
        }
        UserSessionStore.getInstance().isLoggedIn(isLogin -> doLike(videoInfo, position, isLogin));
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles back itself, and then the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The clients and dynamicId must exist before initView and initData run, and initView must
        // come before refreshText, which writes to hintView and the adapter.
        appContext = getApplicationContext();
        uiHandler = new UiHandler(Looper.getMainLooper(), this);
        videoApi = new CommunityVideoClient(appContext);
        circleConfigApi = new CircleClient(appContext);
        // Without an intent the id is empty; an intent without the extra leaves it null.
        dynamicId = getIntent() == null ? "" : getIntent().getStringExtra(EXTRA_DYNAMIC_ID);
        setContentView(AppResources.LayoutIds.activityShortVideo);

        initView();
        refreshText();
        initData();
    }

    /**
     * 拉取初始化数据。
     */
    @Override
    protected void initData() {
        super.initData();
        loadCircleConfig();
        // Config and first page load in parallel; the reward flag is applied to the adapter
        // created in initView whenever the config arrives.
        refreshData();
    }

    /**
     * 初始化页面控件与监听。
     */
    @Override
    protected void initView() {
        footer = getView(AppResources.ViewIds.loadingFooter);
        // 处理状态栏高度
        RelativeLayout topBar = getView(AppResources.ViewIds.topBar);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
        // Adds the status bar height to the existing top margin so the top bar sits below the
        // status bar.
        params.topMargin += super.getStatusBarHeight();
        topBar.setLayoutParams(params);

        // 处理刷新
        refreshLayout = getView(AppResources.ViewIds.refreshLayout);
        // Only load-more is handled; the refresh callback does nothing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // 关闭
        ((ImageView) getView(AppResources.ViewIds.backButton)).setOnClickListener(v -> onBackPressed());
        // 更多
        ((ImageView) getView(AppResources.ViewIds.moreButton)).setOnClickListener((View v) -> showMoreDialog(v));

        // 操作指引
        hintView = getView(AppResources.ViewIds.hintText);
        Animation animIn = AnimationUtils.loadAnimation(appContext, AppResources.Anims.hintIn);
        hintView.startAnimation(animIn);
        Runnable runnable = () -> {
            hideHintAnimation();
        };
        // The hint stays for 5000 ms before fading out through uiHandler; onDestroy drops the
        // runnable if the screen closes first.
        uiHandler.postDelayed(runnable, 5000);

        // 列表
        recyclerView = getView(AppResources.ViewIds.videoList);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
                // 初始化完成，播放第一个视频
                resumeVideo(recyclerView.getChildAt(0));
                // currentPosition is still 0 here, so the first item's view is counted now.
                CommunityVideoInfoResp videoInfo = adapter.getItem(currentPosition);
                if (videoInfo != null) {
                    videoApi.updateViewCount(videoInfo.getId());
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
            }

            @Override
            public void onPageSelected(int position, boolean isNext, View itemView) {
                // Ignores repeat selections, so a view is counted once per page change; the
                // initial index 0 is handled by onInitComplete instead.
                if (currentPosition == position) {
                    return;
                }
                // 自动播放
                resumeVideo(itemView);
                currentPosition = position;

                // 增加观看数量
                CommunityVideoInfoResp videoInfo = adapter.getItem(currentPosition);
                if (videoInfo != null) {
                    videoApi.updateViewCount(videoInfo.getId());
                }

                // 预加载后面的视频
                for (int i = currentPosition + 1; i < Math.min(adapter.getItemCount(), currentPosition + 10); ++i) {
                    adapter.preloadItem(i);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PlayVideoAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleLastItemPosition = layoutManager.findLastVisibleItemPosition();
                if (visibleLastItemPosition < 0) {
                    return;
                }
                // Fires when the last visible index is among the final five items and differs from
                // the last trigger; with 20 items, reaching index 15 calls loadMore once, and
                // staying on 15 does not repeat it.
                if (preloadPosition != visibleLastItemPosition && visibleLastItemPosition >= adapter.getItemCount() - 5) {
                    preloadPosition = visibleLastItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter.setOnItemActionListener((position, action, args) -> onItemAction(position, action, args));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 暂停视频
        if (currentPosition >= 0) {
            // The page on screen is taken as child 0 and kept in currentItemView.
            currentItemView = recyclerView.getChildAt(0);
            pauseVideo(currentItemView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 恢复视频
        if (currentPosition >= 0) {
            currentItemView = recyclerView.getChildAt(0);
            resumeVideo(currentItemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so no video keeps playing after the screen is gone.
        Jzvd.releaseAllVideos();
        if (uiHandler != null) {
            // A null token removes all callbacks and messages, including the pending hint
            // runnable.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    public void loadMore() {
        // When the adapter reports no more pages, load-more is closed with no-more-data and no
        // request is made.
        if (adapter == null || !adapter.isLoading()) {
            footer.setNoMoreData(true);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }

        // Allows one request at a time; loading is cleared by the loadVideos callbacks.
        if (loading) {
            return;
        }
        loading = true;
        footer.setNoMoreData(false);
        loadVideos();
    }

    private void refreshText() {
        // Does nothing when no site config is cached; otherwise it applies the localized hint text
        // and hands the config to the adapter.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(appContext);
        if (config == null) {
            return;
        }
        hintView.setText(config.getTextPublishVideoHint());
        adapter.refreshText(config);
    }

    /**
     * EventBus handler on the main thread: it re-applies text and rebuilds the video client, while
     * circleConfigApi is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        refreshText();
        videoApi = new CommunityVideoClient(appContext);
    }

    /**
     * Flips the captured follow type on success: "0" becomes "1" and the user is marked followed,
     * "1" becomes "0"; any other value leaves the item unchanged, and failures change nothing.
     */
    private static class FollowCallback implements ResultCallback<String, ApiError> {
        private final ShortVideoActivity activity;
        private final String followType;
        private final CommunityVideoInfoResp resp;

        private FollowCallback(ShortVideoActivity activity, String followType, CommunityVideoInfoResp resp) {
            this.activity = activity;
            this.followType = followType;
            this.resp = resp;
        }

        @Override
        public void onSuccess(String result) {
            if ("0".equals(followType)) {
                resp.setFollowType("1");
                activity.adapter.markFollowed(resp.getUserId());
                return;
            }
            if ("1".equals(followType)) {
                resp.setFollowType("0");
                activity.adapter.updateFollowStatus(resp.getUserId(), "0");
            }
        }

        @Override
        public void onFail(ApiError error) {
            // 静默失败
        }
    }

    /**
     * Applies a like toggle only after the server accepts it, using the flag captured before the
     * request.
     */
    private static class LikeCallback implements ResultCallback<String, ApiError> {
        private final ShortVideoActivity activity;
        private final CommunityVideoInfoResp resp;
        private final boolean up;
        private final int position;

        private LikeCallback(ShortVideoActivity activity, CommunityVideoInfoResp resp, boolean up, int position) {
            this.activity = activity;
            this.resp = resp;
            this.up = up;
            this.position = position;
        }

        @Override
        public void onSuccess(String response) {
            resp.setUp(!up);

            // An empty count is read as 0; for example, a not-liked item with count "7" becomes
            // liked with "8", and unliking "8" gives "7".
            int upCount = TextUtils.isEmpty(resp.getUpCount()) ? 0 : Integer.parseInt(resp.getUpCount());
            if (resp.isUp()) {
                upCount++;
            } else {
                upCount--;
            }
            resp.setUpCount(String.valueOf(upCount));

            // Refreshes the row at the position captured when the like was requested.
            activity.adapter.updateUpStatus(position, resp);
        }

        @Override
        public void onFail(ApiError error) {
            // 静默失败
        }
    }
}
