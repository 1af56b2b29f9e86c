/*
 * Shows one news item as a video header that collapses over a two-page pager, with the video page
 * at index 0 and the comment page at 1, plus share, like, favorite and reply actions. The detail
 * object travels through TempDataCache: newInstance stores it under a fixed key and onCreate reads
 * it back, so onCreate must follow newInstance for the same item. onCreateView builds the views,
 * applies localized texts, then loads menu modules and counts and starts playback; a forced-reload
 * event repeats the data steps with fresh API clients. An app-bar offset listener tracks expanded,
 * intermediate and collapsed states, pins the header while the video plays, and pauses playback
 * with a continue-play prompt on full collapse. Like and favorite flip the local model and their
 * views only inside the success callbacks of their server requests.
 */
package cn.calsaza.uikit.ui.news;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import error.ApiError;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.DetailQrCodeInfo;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoPlayer;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoTabView;
import cn.calsaza.uikit.ui.share.DetailQrCodeDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.jzvd.JZDataSource;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailVideoFragment extends BaseFragment {


    /**
     * 详情数据key
     */
    private final static String DETAIL_INFO_KEY = "NewsDetailVideoFragment.newsDetailInfo";


    /**
     * Pager entries in tab order, video then comment. An entry's enabled flag marks content still
     * waiting for lazy setup when the pager settles on it; the comment entry starts enabled and
     * the video entry does not.
     */
    private final List<FragmentInfo> pages = new ArrayList<>();


    /**
     * Loads the menu modules and the article module URL. onPageReload replaces it with a new
     * instance.
     */
    private ServerApiClient moduleClient;

    /**
     * 菜单面板
     */
    private MenuPanelView menuPanel;

    /**
     * 分享按钮
     */
    private CheckBox shareCheckBox;


    /**
     * Its scroll flags switch between 0, which pins the header while playing, and scroll plus
     * exit-until-collapsed, which lets the header collapse.
     */
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;

    /**
     * Reply bar, visible only while the comment page is selected.
     */
    private ViewGroup commentContainer;


    /**
     * 视频标签page view
     */
    private NewsDetailVideoTabFragment videoTabFragment;

    /**
     * 评论标签page View
     */
    private NewsDetailVideoCommentTabFragment commentTabFragment;

    /**
     * 详情页
     */
    private NewsDetailResp newsDetail;

    /**
     * news id
     */
    private String newsId;

    /**
     * 创建用的上下文
     */
    private Context context;


    /**
     * Tab headers. They are kept in sync with currentPage by both the tab click handlers and the
     * pager listener.
     */
    private NewsDetailVideoTabView tabVideo;
    private NewsDetailVideoTabView tabComment;
    private ImageView shareIcon;

    /**
     * Mirrors newsDetail.isUp(); it is set from the model on load and after each successful vote.
     */
    private CheckBox upCheckBox;
    private TextView upCountText;

    /**
     * Dark mask over the title area. Its alpha follows how far the header has collapsed.
     */
    private View titleMask;

    /**
     * Native player, used when the video type is anything other than 1.
     */
    private NewsDetailVideoPlayer videoPlayer;
    /**
     * Root view of the inflated layout. Fullscreen views requested by web content are added here.
     */
    private ViewGroup fullscreenContainer;


    /**
     * Plays the video URL as a web page when the video type is 1.
     */
    private BridgeWebView webView;
    private BridgeWebViewClient webClient;
    /**
     * Non-null while a web fullscreen view is attached. It blocks a second one and tells
     * onHideCustomView what to remove.
     */
    private View customView = null;
    private ViewPager viewPager;
    private TextView commentHintText;
    private TextView replyText;

    /**
     * Shown when the header fully collapses and playback is paused; tapping it restores the header
     * and resumes.
     */
    private TextView continuePlayText;
    /**
     * Written by the module entry with code "article" and by loadModuleUrl; whichever callback
     * runs last leaves its value.
     */
    private String articleUrl;

    /**
     * 0 1 分别表示视频 评论
     */
    private int currentPage = 0;
    /**
     * True when the loaded detail has zero or fewer comments. It is passed to the reply dialog and
     * cleared once commenting starts.
     */
    private boolean noComments;

    /**
     * Shadow over the video. Its alpha is 0.3 at rest and 0.7 while the player controls show.
     */
    private View overlay;

    /**
     * 分享对话框
     */
    private ShareDialogFragment shareDialog;

    /**
     * 回复草稿
     */
    private String replyContent;

    /**
     * Main-looper handler that holds the fragment weakly. Here it only runs the delayed shadow
     * reset and cancels it.
     */
    private FragmentHandler handler;

    /**
     * 创建实例
     */
    public static NewsDetailVideoFragment newInstance(NewsDetailResp news) {
        NewsDetailVideoFragment fragment = new NewsDetailVideoFragment();
        // The detail goes into TempDataCache rather than the arguments Bundle, so it is not
        // serialized; onCreate reads it back by the same key.
        TempDataCache.getInstance().put(DETAIL_INFO_KEY, news);

        return fragment;
    }

    /**
     * The offset listener acts on changes between these states, so repeated offsets inside one
     * state do not repeat pausing or visibility changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }


    /**
     * 收藏按钮文本（已收藏）
     */
    private String hasCollectText;
    /**
     * 收藏按钮文本（平 时）
     */
    private String collectText;

    /**
     * Starts null, so the first offset callback always counts as entering a state.
     */
    private CollapsingToolbarLayoutState collapseState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once and reused for inflation, API clients, preferences and toasts.
        context = getContext();

        // The default is null, so newsDetail can be null; the readers below guard against that.
        newsDetail = (NewsDetailResp) TempDataCache.getInstance().takeValue(DETAIL_INFO_KEY, null);

        // An empty id makes toggleUp return before sending a vote.
        newsId = newsDetail == null ? "" : newsDetail.getId();

        // Worked cases: a comment count of 0 gives true, 3 gives false, and a missing detail gives
        // false.
        noComments = (newsDetail != null && newsDetail.getCommentCountValue() <= 0);

        // The handler is bound to the main looper, so its delayed runnables touch views on the UI
        // thread.
        handler = new FragmentHandler(Looper.getMainLooper(), this);
        moduleClient = new ServerApiClient(context);
        newsServer = new NewsClient(context);
    }

    /**
     * menuPanel was added to the activity's content view, not to this fragment's view. It must be
     * detached by hand, or it would stay on the activity after this view is gone.
     */
    @Nullable
    @Override
    public void onDestroyView() {
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context captured in onCreate rather than the supplied inflater, and
        // does not attach to the container.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_news_detail_video, container, false);
        // initViews must run first, because onRefreshData and onNetworkConnected write to the
        // views it finds.
        initViews(view);

        onRefreshData();

        onNetworkConnected();
        return view;
    }

    /**
     * Delivered on the main thread because every step below touches views. Texts are refreshed
     * first, then the clients are rebuilt, and only then is data requested again through the new
     * clients.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();

        //重置接口类
        moduleClient = new ServerApiClient(context);
        newsServer = new NewsClient(context);

        onNetworkConnected();
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();

        // Menu modules and counts are requested every time, even when there is no video to play.
        loadMoreModules();
        updateCounts();
        // With no detail or an empty video URL, the web view and player keep their layout
        // defaults; only the like state below is applied.
        if (!TextUtils.isEmpty(newsDetail == null ? "" : newsDetail.getVideo())) {
            // Type 1 means the URL is loaded as a page in the web view. Any other type goes to the
            // native player, and the unused view is hidden.
            if (newsDetail.getVideoType() == 1) {
                videoPlayer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(newsDetail.getVideo());
            } else {
                webView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);

                String videoUrl = newsDetail.getVideo();
                // The URL is routed through the cache proxy from VideoUrlCacheHelper, so the
                // player reads from a local proxy address instead of the raw URL.
                JZDataSource jzDataSource = new JZDataSource(VideoUrlCacheHelper.getProxy(this.context).getProxyUrl(videoUrl), "");
                jzDataSource.looping = false; // do not loop the video.

                // The suffix check is case-sensitive: "clip.mov" selects the Ijk engine, while
                // "clip.MOV" uses the default engine.
                if (videoUrl.endsWith(".mov")) {
                    // .mov files are played with the Ijk media engine.
                    videoPlayer.setUp(jzDataSource, 0, JZMediaIjk.class);
                } else {
                    videoPlayer.setUp(jzDataSource, 0);
                }
                try {
                    videoPlayer.startVideoAfterPreloading();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The poster is loaded into the player's own poster view with all corners rounded.
                ImageLoader.loadStringSigned(context, newsDetail == null ? "" : newsDetail.getImage(), 0.0F, RoundedCornersTransformation.CornerType.ALL, 22, -1, videoPlayer.posterImageView);
            }
        }

        // Like state and count come from the model on every load, so a reload shows the server's
        // values again.
        upCheckBox.setChecked(newsDetail != null && newsDetail.isUp());
        updateUpCount(newsDetail == null ? 0 : newsDetail.getUpCountValue());

    }

    private void loadMoreModules() {
        // Converts each module into a FuncResp for the menu panel. The share checkbox is shown
        // only when this list loads and hidden when it fails.
        moduleClient.loadMoreModules(new NetworkCallbacks.ResultCallback<List<MoreModuleResp>, error.ApiError>() {
            @Override
            public void onSuccess(final List<MoreModuleResp> moreModuleRes) {

                shareCheckBox.setVisibility(View.VISIBLE);

                final List<FuncResp> funcs = new ArrayList<>();

                for (MoreModuleResp mole : moreModuleRes) {

                    // Null entries are skipped, so the panel gets only real modules; an empty list
                    // still shows the share checkbox.
                    if (mole == null) {
                        continue;
                    }

                    if (mole.getCode().equals("article")) {
                        articleUrl = mole.getUrl();
                    }
                    FuncResp func = new FuncResp();
                    func.setName(mole.getName());
                    func.setCode(mole.getCode());
                    func.setIconUrl(mole.getIconUrl());
                    func.setUrl(mole.getUrl());
                    func.setTitle(mole.getTitle());

                    func.setDescription(mole.getDescription());
                    func.setLogo(mole.getLogo());
                    func.setShowH5(mole.isShowH5());

                    funcs.add(func);
                }
                menuPanel.setFuncs(funcs);
            }

            @Override
            public void onFail(error.ApiError error) {
                shareCheckBox.setVisibility(View.GONE);
            }
        });

        //获取文章模块url地址
        moduleClient.loadModuleUrl("article", new NetworkCallbacks.ResultCallback<String, error.ApiError>() {

            @Override
            public void onSuccess(String t) {
                articleUrl = t;
            }

            @Override
            public void onFail(error.ApiError error) {
            }
        });
    }

    /**
     * Undoes the collapsed state: hides the prompt and mask, returns the current page to its top,
     * pins the header with scroll flags 0, then resumes playback.
     */
    private void onContinuePlayClick(View view) {
        if (CommonUtil.isFastDoubleClick(continuePlayText)) {
            return;
        }

        continuePlayText.setVisibility(View.GONE);
        titleMask.setVisibility(View.GONE);
        appBarLayout.scrollTo(0, 0);
        if (currentPage == 0) {
            videoTabFragment.scrollToVideo();
        } else if (currentPage == 1) {
            commentTabFragment.scrollToTop();
        }

        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) collapsingToolbar
                .getLayoutParams();

        // With flags 0 the header cannot scroll away while the video plays. The offset listener
        // restores the collapsing flags once playback stops.
        p.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(p);

        try {
            videoPlayer.clickToStart();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Taps in quick succession are dropped by the double-click check; otherwise the reply dialog
     * opens.
     */
    private void onCommentHintClick(View view) {
        if (CommonUtil.isFastDoubleClick(commentHintText)) {
            return;
        }
        showReplyDialog();
    }

    /**
     * A count of 0 or less hides the label. For example, 5 shows "5" and makes the label visible.
     */
    private void updateUpCount(int upCount) {
        if (upCount <= 0) {
            upCountText.setVisibility(View.GONE);
        } else {
            upCountText.setText(String.valueOf(upCount));
            upCountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the model's raw upCount string for the label and changes it only when the numeric value
     * is positive; visibility is left to updateUpCount.
     */
    private void updateCounts() {
        if (newsDetail == null) {
            return;
        }
        tabComment.setCount(newsDetail.getCommentCountValue());

        if (newsDetail.getUpCountValue() > 0) {
            upCountText.setText(newsDetail.getUpCount());
        }
    }


    /**
     * Each label falls back to the app's string resources when the site config is null. Every view
     * is null-checked, so this method can run without touching unbuilt views.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();


        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);

        String textVideo = config == null ? getString(R.string.text_video) : config.getTextVideo();
        String textComment = config == null ? getString(R.string.text_comment) : config.getTextComment();

        // The favorite labels are stored in fields because toggleStar writes them after each
        // server reply.
        hasCollectText = config == null ? getString(R.string.text_has_collect) : config.getTextHasCollect();
        collectText = config == null ? getString(R.string.text_collect) : config.getTextCollect();
        String textContinuePlay = config == null ? getString(R.string.text_continue_play) : config.getTextContinuePlay();
        String textClickPostComments = config == null ? getString(R.string.text_click_post_comment) : config.getTextClickPostComment();

        if (tabVideo != null) {
            tabVideo.setTabName(textVideo);
        }
        if (tabComment != null) {
            tabComment.setTabName(textComment);
        }
        if (replyText != null) {
            replyText.setText(textClickPostComments);
        }

        if (continuePlayText != null) {
            continuePlayText.setText(textContinuePlay);
        }

    }


    private void initViews(View view) {

        // Sizes the placeholder to the status bar height so the content below starts under the
        // status bar.
        View statusBar = findViewOrThrow(view, R.id.status_bar_placeholder);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        statusBar.setLayoutParams(layoutParams);

        // The panel is built in code and added to the activity's content view, so it can cover the
        // whole screen above this fragment. It starts hidden.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (getActivity() != null) {
            // Without an activity the panel is never attached, and onDestroyView finds no parent
            // to remove it from.
            getActivity().addContentView(menuPanel, lParams);
        }

        menuPanel.setStatusBarHeight(getStatusBarHeight());

        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        // Module taps go through the hosting BaseActivity, and are ignored once that activity is
        // destroyed. The close action opens the share dialog.
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                activity.directMenuModule(func.getCode(), func.getUrl());
            }

            @Override
            public void onCloseSelected() {
                //分享
                showShare(false, false);
            }

            @Override
            public void onReportSelected() {
            }
        });

        ((ImageView) findViewOrThrow(view, R.id.iv_back)).setOnClickListener(this::onBackClick);
        shareCheckBox = findViewOrThrow(view, R.id.cb_share);
        shareCheckBox.setOnClickListener(this::onShareClick);
        ViewGroup actionBar = findViewOrThrow(view, R.id.layout_action_bar);
        ((ViewGroup.MarginLayoutParams) actionBar.getLayoutParams()).topMargin = getStatusBarHeight();
        Toolbar toolbar = findViewOrThrow(view, R.id.toolbar);
        // Worked case: a 72 px status bar plus 44dp converted to 132 px gives a 204 px toolbar,
        // whose top padding keeps its content under the status bar.
        toolbar.getLayoutParams().height = getStatusBarHeight() + DensityUtil.dp2px(context, 44.0F);
        toolbar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
        findViewOrThrow(view, R.id.toolbar_status_bar_placeholder).getLayoutParams().height = getStatusBarHeight();

        overlay = findViewOrThrow(view, R.id.view_video_shadow);
        // Resting shadow alpha, matching the value used when controls hide.
        overlay.setAlpha(0.3F);


        videoPlayer = findViewOrThrow(view, R.id.video_player);
        // Darkens the shadow while controls show. When the player starts its dismiss timer, the
        // shadow goes back to 0.3 after 2300 ms unless the timer is cancelled first.
        videoPlayer.setOnShadowListener(new NewsDetailVideoPlayer.ControlsVisibilityListener() {
            @Override
            public void onControlsShown() {
                overlay.setAlpha(0.7F);
            }

            @Override
            public void onControlsHidden() {
                overlay.setAlpha(0.3F);
            }

            @Override
            public void onDismissTimerStarted() {
                handler.postDelayed(()->resetShadowAlpha(), 2300);
            }

            @Override
            public void onDismissTimerCancelled() {
                // Clearing every callback is enough here, because the reset runnable is the only
                // thing this handler posts.
                handler.removeCallbacksAndMessages(null);
            }

            private void resetShadowAlpha(){
                overlay.setAlpha(0.3F);
            }
        });

        // The root view is taken so a fullscreen web view covers the entire window, not just this
        // fragment.
        fullscreenContainer = (ViewGroup) findViewOrThrow(view, R.id.layout_content).getRootView();
        // Unlike the other lookups, this one uses findViewById, which does not throw when the id
        // is missing.
        webView = view.findViewById(R.id.web_view);

        webClient = new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page handles a navigation itself only when the base client would and the
                // client's load-limit flag is set. In every other case WebView loads the URL as
                // usual.
                return super.shouldOverrideUrlLoading(view, url) && webClient.isLimitLoadInCurrentPage();
            }


        };
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new BridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second fullscreen request while one is showing is refused at once through its
                // callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                fullscreenContainer.addView(view);
                fullscreenContainer.bringToFront();
                if (getActivity() != null) {
                    // Web fullscreen forces landscape; onHideCustomView releases the orientation
                    // lock again.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                customView = view;
            }


            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                // Removes the stored view rather than any argument, since this callback receives
                // none.
                fullscreenContainer.removeView(customView);
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                customView = null;
            }
        });


        tabVideo = findViewOrThrow(view, R.id.tab_video);
        // Page 0 is shown first, so the video tab starts selected.
        tabVideo.setSelectStatus(true);
        tabVideo.setOnClickListener(this::onVideoTabClick);

        tabComment = findViewOrThrow(view, R.id.tab_comment);
        tabComment.setSelectStatus(false);
        tabComment.setOnClickListener(this::onCommentTabClick);

        replyText = findViewOrThrow(view, R.id.tv_reply);
        replyText.setOnClickListener(this::onReplyClick);

        viewPager = findViewOrThrow(view, R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps the tabs, currentPage and the reply bar in step with swipes; the tab click
            // paths do the same for taps.
            @Override
            public void onPageSelected(int i) {

                currentPage = i;

                if (currentPage == 0) {
                    tabVideo.setSelectStatus(true);
                    tabComment.setSelectStatus(false);
                    commentContainer.setVisibility(View.GONE);
                } else {
                    tabVideo.setSelectStatus(false);
                    tabComment.setSelectStatus(true);
                    commentContainer.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Lazy setup runs only once the pager is idle, so a swipe in progress never
                // triggers it.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //保证都初始化过了
                    if (pages.size() > currentPage) {
                        FragmentInfo info = pages.get(currentPage);

                        if (info == null || info.getFragment() == null || !info.isEnabled()) {
                            return;
                        }

                        // Disabling the entry first makes the setup below run only once per entry.
                        pages.get(currentPage).setEnabled(false);

                        //评论页才需要延迟加载
                        if (currentPage == 1) {
                            // Only the comment page delays building its content, which is done
                            // against that fragment's own root view.
                            commentTabFragment.initContentView(commentTabFragment.getView());
                        }
                    }
                }
            }
        });

        titleMask = findViewOrThrow(view, R.id.view_title_mask);
        TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Both pages are built from the same detail object, so star and like changes made here
        // update the shared model.
        videoTabFragment = NewsDetailVideoTabFragment.newInstance(newsDetail);
        videoTabFragment.setActionListener(new NewsDetailVideoTabFragment.NewsDetailActionListener() {
            @Override
            public void onPraiseClick() {
                // The praise action on the video page opens the share dialog, not a vote.
                showShare(false, false);
            }

            @Override
            public void onStarChanged(CheckBox buttonScCollect, TextView tvScCollect, boolean isStar) {
                toggleStar(buttonScCollect, tvScCollect, isStar);
            }

            @Override
            public void onCommentClick() {
                selectCommentTab();
            }

            @Override
            public void onRewardClick() {
                // The reward action opens the reply dialog.
                showReplyDialog();
            }
        });

        commentTabFragment = NewsDetailVideoCommentTabFragment.newInstance(newsDetail);

        // Pages are rebuilt each time the view is created, so a recreated view never keeps stale
        // entries.
        pages.clear();
        pages.add(new FragmentInfo(videoTabFragment, false));
        pages.add(new FragmentInfo(commentTabFragment, true));

        pagerAdapter.setItems(pages);

        shareIcon = findViewOrThrow(view, R.id.iv_share);
        shareIcon.setOnClickListener(this::onShareIconClick);
        upCheckBox = findViewOrThrow(view, R.id.cb_up);
        upCheckBox.setOnClickListener(this::onUpClick);
        upCountText = findViewOrThrow(view, R.id.tv_up_count);
        upCountText.setOnClickListener(this::onUpCountClick);
        commentHintText = findViewOrThrow(view, R.id.tv_comment_hint);
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // The comment hint is empty when no app config is stored.
        commentHintText.setHint(appConfig == null ? "" : appConfig.getDefaultCommentHint());
        commentHintText.setOnClickListener(this::onCommentHintClick);

        commentContainer = findViewOrThrow(view, R.id.layout_comment);
        // Hidden at first because the video page is the first one shown.
        commentContainer.setVisibility(View.GONE);

        continuePlayText = findViewOrThrow(view, R.id.tv_continue_play);
        continuePlayText.setOnClickListener(this::onContinuePlayClick);

        collapsingToolbar = findViewOrThrow(view, R.id.collapsing_toolbar);
        appBarLayout = findViewOrThrow(view, R.id.app_bar);
        // Runs on every offset change. Worked mask case: offset -150 with a 300 px range gives
        // 150/300 × 0.9 = 0.45, and a full collapse gives the maximum of 0.9.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

            // While the video plays the header cannot scroll away; when it is not playing,
            // scroll-and-exit-until-collapsed is restored. The params are set only when the flags
            // change: each layout pass reports the offset again, so setting them every time would
            // lay the page out again on every frame.
            if(videoPlayer.isPlaying()){
                AppBarLayout.LayoutParams p1 = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                if (p1.getScrollFlags() != 0) {
                    p1.setScrollFlags(0);
                    collapsingToolbar.setLayoutParams(p1);
                }
                return;
            }
            AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            int scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
            if (p.getScrollFlags() != scrollFlags) {
                p.setScrollFlags(scrollFlags);
                collapsingToolbar.setLayoutParams(p);
            }

            float alpha;
            alpha = Math.abs(verticalOffset)*1f/appBarLayout.getTotalScrollRange() * 0.9f;
            titleMask.setAlpha(alpha);
            // Fully expanded: the mask hides, and the shadow follows whether the player's bottom
            // controls are visible.
            if(verticalOffset == 0){
                if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    titleMask.setVisibility(View.GONE);
                }
                overlay.setAlpha(videoPlayer.bottomContainer.getVisibility()==View.VISIBLE?0.7f:0.3f);

            }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                // Fully collapsed: on entering this state the prompt and mask show and playback
                // pauses once; repeated collapsed offsets do nothing more.
                overlay.setAlpha(0.3f);
                if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                    continuePlayText.setVisibility(View.VISIBLE);
                    titleMask.setVisibility(View.VISIBLE);
                    try {
                        videoPlayer.pause();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                }

            }else{
                // Partway: coming from collapsed hides the continue prompt but keeps the mask,
                // whose alpha tracks the offset above.
                overlay.setAlpha(0.3f);
                if (collapseState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                    if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                        continuePlayText.setVisibility(View.GONE);
                        titleMask.setVisibility(View.VISIBLE);
                    }
                    collapseState = CollapsingToolbarLayoutState.INTERMEDIATE;
                }


            }
        });
    }

    /**
     * The top share button is the only caller that turns on the poster and relieve options; the
     * other share entry points pass false for both.
     */
    private void onShareClick(View v) {
        showShare(true, true);
    }

    /**
     * Back goes through the host activity, as if the system back key were pressed.
     */
    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }


    /**
     * Holds the fragment weakly, so delayed posts do not keep it alive; no messages are handled.
     */
    static class FragmentHandler extends WeakReferenceHandler<NewsDetailVideoFragment> {

        public FragmentHandler(Looper looper, NewsDetailVideoFragment reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(NewsDetailVideoFragment reference, Message msg) {
        }
    }


    /**
     * Missing detail fields become empty strings, so the share dialog opens even without a detail,
     * as long as an activity exists.
     */
    private void showShare(boolean showPoster, boolean showRelieve) {

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }

        ShareInfoModel shareInfo = new ShareInfoModel(
                newsDetail == null ? "" : newsDetail.getTitle(),
                newsDetail == null ? "" : newsDetail.getDescription(),
                newsDetail == null ? "" : newsDetail.getUrl(),
                newsDetail == null ? "" : newsDetail.getImage());

        ShareFuncConfig config = new ShareFuncConfig(newsDetail != null ? newsDetail.getUrl() : "",
                showPoster,
                true,
                false,
                showRelieve,
                false);

        // The dialog opens with its star state taken from the model.
        config.setStar(newsDetail != null && newsDetail.isStar());

        activity.openShare(shareInfo, config, new ShareDialogFragment.ShareDialogListener() {
            @Override
            public void onStarClicked(ShareDialogFragment dialog) {
                // The dialog is kept so toggleStar can update its star once the request succeeds.
                shareDialog = dialog;
                // Asks for the opposite of the current star state, using the video page's favorite
                // views so they update too.
                toggleStar(videoTabFragment == null ? null : videoTabFragment.getStarCheckBox(),
                        videoTabFragment == null ? null : videoTabFragment.getStarResultTextView(),
                        newsDetail != null && !newsDetail.isStar());
            }

            @Override
            public void onScanCodeClicked() {
                DetailQrCodeInfo info = new DetailQrCodeInfo("article",
                        newsDetail == null ? "" : newsDetail.getId(),
                        newsDetail == null ? "" : newsDetail.getTitle(),
                        newsDetail == null ? "" : newsDetail.getDescription(),
                        newsDetail == null ? "" : newsDetail.getImage(),
                        newsDetail == null ? "" : newsDetail.getUrl());
                // commitAllowingStateLoss lets the QR dialog open even after the activity state
                // was saved, instead of throwing.
                getChildFragmentManager().beginTransaction().add(DetailQrCodeDialogFragment.newInstance(info), "").commitAllowingStateLoss();

            }

            @Override
            public void onGeneratePosterClicked() {
            }

            @Override
            public void onBrowseHistoryClicked() {
            }

            @Override
            public void onReportClicked() {
                // A report needs the item's id, member name and title, so nothing opens without a
                // detail.
                if (newsDetail != null) {
                    ReportInfo reportInfo = new ReportInfo(newsDetail.getId(), newsDetail.getMemberName(), newsDetail.getTitle());
                    getChildFragmentManager().beginTransaction()
                            .add(ReportDialogFragment.newInstance("article", reportInfo, true), "")
                            .commitAllowingStateLoss();
                }
            }
        });
    }


    private NewsClient newsServer;

    /**
     * The stored draft is passed in, so text typed before the dialog last closed comes back when
     * it reopens.
     */
    private void showReplyDialog() {
        NewsReplyDialogFragment comments = NewsReplyDialogFragment.newInstance(true, noComments, newsId, "", replyContent);
        comments.setCommentListener(new NewsReplyDialogFragment.CommentListener() {
            @Override
            public void onCommentStart() {
                if (noComments) {
                    noComments = false;
                }
            }

            @Override
            public void onCommentInput(String text) {
                // Stores every keystroke as the draft for the next dialog.
                replyContent = text;
            }

            @Override
            public void onCommentAdded(ResoldCommentResp newComment) {
                // With no comment page to insert into, the fallback only switches to the comment
                // tab.
                if (commentTabFragment == null) {
                    selectCommentTab();
                } else {
                    commentTabFragment.addComment(newComment);
                }
            }
        });
        getChildFragmentManager().beginTransaction().add(comments, "").commitAllowingStateLoss();
    }

    /**
     * Returns early when already selected. currentPage is set before setCurrentItem, so the pager
     * callback sees the same page and changes nothing more.
     */
    private void selectCommentTab() {
        if (currentPage == 1) {
            return;
        }
        currentPage = 1;

        tabComment.setSelectStatus(true);
        tabVideo.setSelectStatus(false);

        viewPager.setCurrentItem(currentPage);

        commentContainer.setVisibility(View.VISIBLE);

    }

    private void onVideoTabClick(View v) {
        // Repeated taps on the same tab within the double-click window are ignored.
        if (CommonUtil.isFastDoubleClick(tabVideo)) {
            return;
        }
        selectVideoTab();
    }

    private void onCommentTabClick(View v) {
        if (CommonUtil.isFastDoubleClick(tabComment)) {
            return;
        }
        selectCommentTab();
    }

    /**
     * Mirror of selectCommentTab; it also hides the reply bar because replies belong to the
     * comment page.
     */
    private void selectVideoTab() {
        if (currentPage == 0) {
            return;
        }
        currentPage = 0;

        tabVideo.setSelectStatus(true);
        tabComment.setSelectStatus(false);

        commentContainer.setVisibility(View.GONE);

        viewPager.setCurrentItem(currentPage);
    }

    private void onReplyClick(View v) {
        if (CommonUtil.isFastDoubleClick(replyText)) {
            return;
        }
        showReplyDialog();
    }

    private void onShareIconClick(View v) {
        if (CommonUtil.isFastDoubleClick(shareIcon)) {
            return;
        }
        showShare(false, false);
    }

    /**
     * A CheckBox toggles itself before its click listener runs. Setting it back to the opposite
     * reverts that toggle, so the box keeps showing the model state until toggleUp's success
     * callback sets it.
     */
    private void onUpClick(View v) {
        upCheckBox.setChecked(!upCheckBox.isChecked());
        toggleUp();
    }

    /**
     * Sends the user to sign-in when no one is signed in. The success branch flips the model's
     * current state rather than using isStar, so a reply always moves the model, checkbox, label
     * and share dialog one step.
     */
    public void toggleStar(CheckBox buttonScCollect, TextView textView, boolean isStar) {
        String currentMemberId = UserSessionStore.getCurrentUserId(context);

        if (TextUtils.isEmpty(currentMemberId)) {
            startSignIn();
            return;
        }
        // A missing checkbox also stops the request, so the label is never written without it.
        if (null == buttonScCollect || newsDetail == null || newsServer == null) {
            return;
        }
        newsServer.setNewsFavorite(newsDetail.getId(), isStar, new NetworkCallbacks.ResultCallback<String, error.ApiError>() {
            @Override
            public void onSuccess(final String t) {
                if (newsDetail.isStar()) {
                    newsDetail.setStar(false);
                    buttonScCollect.setChecked(false);
                    textView.setText(collectText);
                    if (shareDialog != null) {
                        shareDialog.setStarred(false);
                    }
                } else {
                    newsDetail.setStar(true);
                    buttonScCollect.setChecked(true);
                    playCheckAnimation(buttonScCollect);
                    textView.setText(hasCollectText);
                    if (shareDialog != null) {
                        shareDialog.setStarred(true);
                    }
                    CommonUtil.showToastWithDuration(context, hasCollectText, 1500);
                }
            }

            @Override
            public void onFail(final error.ApiError error) {
                // Failures show a toast only when the error carries a non-empty message.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    CommonUtil.showToastWithDuration(context, error.getMessage(), 1500);
                }
            }
        });
    }

    /**
     * The vote request has no up or down flag; the success callback flips the local state. Worked
     * cases: not liked with count 5 becomes liked with 6 and animates, while liked with 5 becomes
     * 4.
     */
    private void toggleUp() {
        String currentMemberId = UserSessionStore.getCurrentUserId(context);

        if (TextUtils.isEmpty(currentMemberId)) {
            startSignIn();
            return;
        }

        if (TextUtils.isEmpty(newsId) || newsServer == null || newsDetail == null) {
            return;
        }
        // The signed-in user id is sent along with the news id.
        newsServer.submitVote(currentMemberId, newsId, new NetworkCallbacks.ResultCallback<String, error.ApiError>() {
            @Override
            public void onSuccess(final String t) {
                if (newsDetail.isUp()) {
                    newsDetail.setUp(false);
                    upCheckBox.setChecked(false);
                    int count = newsDetail.getUpCountValue() - 1;
                    newsDetail.setUpCount(String.valueOf(count));
                    updateUpCount(count);
                } else {
                    newsDetail.setUp(true);
                    upCheckBox.setChecked(true);
                    playCheckAnimation(upCheckBox);
                    int count = newsDetail.getUpCountValue() + 1;
                    newsDetail.setUpCount(String.valueOf(count));
                    updateUpCount(count);
                }
            }

            @Override
            public void onFail(final error.ApiError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    CommonUtil.showToast(context, error.getMessage());
                }
            }
        });
    }


    private void onUpCountClick(View v) {
        // Tapping the count goes through the checkbox's own click path, including the revert in
        // onUpClick.
        upCheckBox.performClick();
    }


    /**
     * 已收藏／支持的播放特效
     */
    private void playCheckAnimation(final CheckBox checkBox) {

        if (checkBox == null) {
            return;
        }

        // A fresh animator is inflated on each call, so quick repeats do not share one instance.
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.check_scale);
        animator.setTarget(checkBox);
        animator.start();
    }
}
