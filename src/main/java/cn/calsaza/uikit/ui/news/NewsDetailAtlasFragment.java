/*
 * Shows one gallery-style news article: a horizontal, page-by-page list of images with a caption
 * and an "n/total" indicator per image, a bottom action bar for like, comments, share, reward and
 * reply, and a compact floating bar that takes its place. The article reaches the fragment through
 * TempDataCache: newInstance stores it under a fixed key and onCreate reads it back. onCreateView
 * then loads the text labels, builds the views and binds the data, in that order. Comment and
 * reply panels slide over the images, and the bottom bar switches to a light theme while the
 * comment panel is open and back to dark when it closes. Likes, favorites, rewards, reports and
 * replies go through the news client, StarCallback, ReplyListener and child dialog fragments.
 */
package cn.calsaza.uikit.ui.news;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.DetailQrCodeInfo;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.friendcircle.OnViewPagerListener;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailAtlasImageAdapter;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.news.widget.NewsDetailAllCommentExpandView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailAllReplyExpandView;
import cn.calsaza.uikit.ui.news.widget.NewsDetailTitleBar;
import cn.calsaza.uikit.ui.share.DetailQrCodeDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.ExpandableTextView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.layoutManager.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻资讯图集模式详情
 */
public class NewsDetailAtlasFragment extends BaseFragment {

    /**
     * Key under which newInstance hands the article to onCreate through TempDataCache.
     */
    private static final String NEWS_DETAIL_KEY = "NewsDetailAtlasFragment.newsDetailInfo";
    private NewsDetailTitleBar titleBar;
    private MenuPanelView menuPanel;
    private ViewGroup backgroundLayout;
    private ImageView toggleIcon;
    private CheckBox likeBox;
    private TextView upCountText;
    private ImageView shareIcon;
    private TextView commentInput;
    private ViewGroup floatingBar;
    private RecyclerView atlasList;
    private ViewGroup bottomPanel;
    private TextView commentCountText;
    private TextView originalText;
    private TextView sourceText;
    private TextView browseCountText;
    private TextView titleText;
    private TextView pageIndexText;
    private TextView headerTitleText;
    private TextView bottomPageIndexText;
    private ExpandableTextView expandableText;
    private ServerApiClient moreModuleClient;
    private NewsClient newsClient;
    /**
     * Package-visible so ReplyListener can add a newly posted comment to it.
     */
    NewsDetailAllCommentExpandView commentExpandView;
    private NewsDetailAllReplyExpandView replyExpandView;
    private ImageView rewardButton;
    private NewsDetailAtlasImageAdapter atlasAdapter;
    /**
     * Image entries of the article; replaced by the detail's image list in bindNewsData and may
     * become null there if the detail has none.
     */
    private List<NewsDetailResp.Atlas> atlases = new ArrayList<>();
    /**
     * Article id, or "" when no detail was handed over; toggleUp does nothing while it is empty.
     */
    @NonNull
    private String newsId;
    @Nullable
    NewsDetailResp newsDetail;
    @Nullable
    private NewsModuleInfoResp moduleInfo;
    /**
     * True when the article had no comments at creation; passed to the reply dialog and cleared by
     * ReplyListener once a comment is started.
     */
    boolean noComments;
    @Nullable
    ShareDialogFragment shareDialog;
    /**
     * Unsent reply text kept by ReplyListener and passed back to the next reply dialog, so a draft
     * survives closing it.
     */
    @Nullable
    String replyContent;
    @NonNull
    private String originalLabel;
    @NonNull
    private String sourceLabel;
    /**
     * Toast text shown by StarCallback after a favorite succeeds; like the other labels it comes
     * from the site config or string resources in onRefreshData.
     */
    @NonNull
    String collectedHint;
    @NonNull
    private String expandLabel;
    @NonNull
    private String collapseLabel;
    /**
     * Number of images, set only when the list is non-empty; both the indicator's total and the
     * bound check in onPageSelected use it.
     */
    private int atlasCount;
    /**
     * Zero-based position of the image on screen; kept within 0..atlasCount-1 by bindNewsData.
     */
    private int currentIndex;
    /**
     * Set in onCreate from requireContext(); StarCallback reads it for its toasts.
     */
    Context context;
    /**
     * Main-thread handler used here only for postDelayed runnables; it handles no messages.
     */
    @Nullable
    private FragmentHandler uiHandler;

    /**
     * The article goes into the shared cache rather than a Bundle, so onCreate of the new instance
     * must run before another newInstance call writes the same key.
     */
    public static NewsDetailAtlasFragment newInstance(@NonNull NewsDetailResp newsDetailInfo) {
        NewsDetailAtlasFragment fragment = new NewsDetailAtlasFragment();
        TempDataCache.getInstance().put(NEWS_DETAIL_KEY, newsDetailInfo);
        return fragment;
    }

    /**
     * Creates the two API clients and the handler, then reads the article from the cache; these
     * must exist before onCreateView, which uses all of them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();

        moreModuleClient = new ServerApiClient(context);
        newsClient = new NewsClient(context);
        uiHandler = new FragmentHandler(Looper.getMainLooper(), this);

        // 从上一个页面提取数据
        newsDetail = (NewsDetailResp) TempDataCache.getInstance().takeValue(NEWS_DETAIL_KEY, null);
        // With no detail the fragment still builds its views, but most actions return early
        // because newsDetail is null.
        newsId = newsDetail == null ? "" : newsDetail.getId();

        // A count of 0 or below marks the article as having no comments, e.g. a count of 0 sets
        // noComments to true.
        if (newsDetail != null && newsDetail.getCommentCountValue() <= 0) {
            noComments = true;
        }
    }

    /**
     * The menu panel was added to the activity's content view, not to this fragment's layout, so
     * it has to be removed by hand or it would outlive the view.
     */
    @Nullable
    @Override
    public void onDestroyView() {
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    /**
     * onRefreshData must run before initViews because the expand and collapse suffix spans are
     * built from expandLabel and collapseLabel; onNetworkConnected must run after it because it
     * writes into the views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.fragment_news_detail_atlas, container, false);
        onRefreshData();
        initViews(view);
        onNetworkConnected();
        return view;
    }

    /**
     * Looks up every view, wires its click handler and sets up the title bar, the overlay menu
     * panel, the image pager and the comment and reply panels.
     */
    private void initViews(View parentView) {
        ((ViewGroup) findViewOrThrow(parentView, NewsResources.ViewIds.layout_content_area)).setOnClickListener(this::onTopAreaClick);
        titleBar = findViewOrThrow(parentView, NewsResources.ViewIds.title_bar);
        // Adds the status bar height to the title bar's top padding and keeps the other paddings.
        titleBar.setPaddingRelative(titleBar.getPaddingStart(), getStatusBarHeight(), titleBar.getPaddingEnd(), titleBar.getPaddingBottom());
        titleBar.setPossessFragment(this);
        titleBar.setNewsHomeClientFactory(newsClient);
        titleBar.showMemberHeader(newsDetail);
        // Back goes to the activity's back handling; the right button closes the open panels and
        // opens the share dialog with report shown.
        titleBar.setOnClickNewsDetailTitleBarListener(new NewsDetailTitleBar.NewsDetailTitleBarListener() {
            @Override
            public void onLeftClick() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onRightClick() {
                hideAllPanels();
                showShareDialog(true, true);
            }
        });
        // The menu panel is an overlay added to the activity's content view with MATCH_PARENT size
        // and starts hidden.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, layoutParams);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    activity.directMenuModule(func.getCode(), func.getUrl());
                }
            }

            @Override
            public void onReportSelected() {
            }

            // Closing the menu opens the share dialog without the report entry.
            @Override
            public void onCloseSelected() {
                showShareDialog(false, false);
            }
        });
        toggleIcon = findViewOrThrow(parentView, NewsResources.ViewIds.iv_more_share);
        toggleIcon.setOnClickListener(this::onToggleIconClick);
        shareIcon = findViewOrThrow(parentView, NewsResources.ViewIds.iv_comment);
        shareIcon.setOnClickListener(this::onCommentIconClick);
        commentCountText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_comment_count);
        likeBox = findViewOrThrow(parentView, NewsResources.ViewIds.cb_like);
        likeBox.setOnClickListener(this::onLikeClick);
        upCountText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_up_count);
        upCountText.setOnClickListener(this::onUpCountClick);
        commentInput = findViewOrThrow(parentView, NewsResources.ViewIds.tv_comment_input);
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        commentInput.setHint(config == null ? "" : config.getDefaultCommentHint());
        commentInput.setOnClickListener(this::onReplyInputClick);
        originalText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_original);
        sourceText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_source);
        browseCountText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_browse_count);
        titleText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_title);
        pageIndexText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_page_index);
        expandableText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_atlas_desc);
        // Both suffix spans use the same size, color and background; they differ only in label and
        // arrow icon.
        expandableText.setExpandSuffixSpan(expandableText.createSuffixSpan(
                expandLabel, 11,
                Typeface.DEFAULT, Color.parseColor("#A6A6A6"),
                ImageUtils.getDrawableById(context, NewsResources.DrawableIds.bg_expand_suffix),
                BitmapFactory.decodeResource(getResources(), NewsResources.DrawableIds.ic_arrow_expand),
                DensityUtil.dp2px(getContext(), 12.0f), DensityUtil.dp2px(getContext(), 8.0f),
                DensityUtil.dp2px(getContext(), 16.0f), DensityUtil.dp2px(getContext(), 7.5f),
                DensityUtil.dp2px(getContext(), 2.0f), DensityUtil.dp2px(getContext(), 23.0f)));
        expandableText.setShrinkSuffixSpan(expandableText.createSuffixSpan(
                collapseLabel, 11,
                Typeface.DEFAULT, Color.parseColor("#A6A6A6"),
                ImageUtils.getDrawableById(context, NewsResources.DrawableIds.bg_expand_suffix),
                BitmapFactory.decodeResource(getResources(), NewsResources.DrawableIds.ic_arrow_collapse),
                DensityUtil.dp2px(getContext(), 12.0f), DensityUtil.dp2px(getContext(), 8.0f),
                DensityUtil.dp2px(getContext(), 16.0f), DensityUtil.dp2px(getContext(), 7.5f),
                DensityUtil.dp2px(getContext(), 2.0f), DensityUtil.dp2px(getContext(), 23.0f)));
        expandableText.setExpandLength(10);
        expandableText.setExpandViewWidth(DensityUtil.dp2px(getContext(), 50.0f));
        atlasList = findViewOrThrow(parentView, NewsResources.ViewIds.rv_atlas);
        // Horizontal layout manager that reports page changes, so the list scrolls one image at a
        // time.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
            }

            // Ignores a repeat of the current position, so for the first page the indicator comes
            // only from bindNewsData.
            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                if (currentIndex == position) {
                    return;
                }
                currentIndex = position;
                // Image scale is reset for the newly selected page before the bound check.
                atlasAdapter.resetImageScale(position);
                // Guards against a position past the bound list, e.g. atlasCount 3 and position 3
                // leaves the indicator unchanged.
                if (atlases == null || atlases.isEmpty() || atlasCount <= currentIndex) {
                    return;
                }
                updateImageIndicator(currentIndex, atlases.get(currentIndex));
            }
        });
        atlasList.setLayoutManager(layoutManager);
        atlasAdapter = new NewsDetailAtlasImageAdapter(context);
        atlasList.setAdapter(atlasAdapter);
        atlasAdapter.setOnClickItemListener(this::onImageItemClick);
        commentExpandView = findViewOrThrow(parentView, NewsResources.ViewIds.view_all_comment);
        commentExpandView.setPossessFragment(this);
        commentExpandView.setNewsId(newsId);
        commentExpandView.setTotalCommentCount(newsDetail == null ? 0 : newsDetail.getCommentCountValue());
        // Tapping a comment's replies opens the reply panel for that comment.
        commentExpandView.setOnViewReplyListener(this::openReplyPanel);
        replyExpandView = findViewOrThrow(parentView, NewsResources.ViewIds.view_all_reply);
        replyExpandView.setPossessFragment(this);
        // Reply panel height is fixed at 512dp.
        replyExpandView.setViewHeight(DensityUtil.dp2px(context, 512.0f));
        rewardButton = findViewOrThrow(parentView, NewsResources.ViewIds.iv_reward);
        rewardButton.setOnClickListener(this::onRewardClick);
        backgroundLayout = findViewOrThrow(parentView, NewsResources.ViewIds.layout_bottom_action);
        ((ViewGroup) findViewOrThrow(parentView, NewsResources.ViewIds.layout_atlas_desc)).setOnClickListener(this::onExpandTextClick);
        bottomPanel = findViewOrThrow(parentView, NewsResources.ViewIds.layout_bottom_panel);
        floatingBar = findViewOrThrow(parentView, NewsResources.ViewIds.layout_floating_bar);
        // Tapping the floating bar brings the full bottom panel back.
        floatingBar.setOnClickListener(this::onBottomBarClick);
        headerTitleText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_floating_title);
        bottomPageIndexText = findViewOrThrow(parentView, NewsResources.ViewIds.tv_floating_page_index);
    }

    /**
     * Closes only one panel per call: the reply panel if it is visible, otherwise the comment
     * panel. The dark theme is restored 200ms after the comment panel collapses.
     */
    private void hideCommentOrReplyPanel() {
        if (replyExpandView.getVisibility() == View.VISIBLE) {
            replyExpandView.hide();
        } else if (commentExpandView.getVisibility() == View.VISIBLE) {
            commentExpandView.collapse();
            uiHandler.postDelayed(() -> applyDarkThemeAfterHide(), 200);
        }
    }

    /**
     * Unlike hideCommentOrReplyPanel, closes both panels and always posts the dark theme after
     * 200ms, even when no panel was open.
     */
    private void hideAllPanels() {
        if (replyExpandView.getVisibility() == View.VISIBLE) {
            replyExpandView.hide();
        }
        if (commentExpandView.getVisibility() == View.VISIBLE) {
            commentExpandView.collapse();
        }
        uiHandler.postDelayed(() -> applyDarkThemeAfterDelay(), 200);
    }

    /**
     * These three wrappers all apply the dark theme; they differ only in which delayed call posts
     * them.
     */
    private void applyDarkThemeAfterHide() {
        applyTheme(true);
    }

    private void applyDarkThemeDelayed() {
        applyTheme(true);
    }

    private void applyDarkThemeAfterDelay() {
        applyTheme(true);
    }

    private void onTopAreaClick(View view) {
        hideCommentOrReplyPanel();
    }

    /**
     * Taps that come too fast after the previous one are dropped.
     */
    private void onToggleIconClick(View view) {
        if (CommonUtil.isFastDoubleClick(toggleIcon)) {
            return;
        }
        hideAllPanels();
        showShareDialog(false, false);
    }

    private void onExpandTextClick(View view) {
        expandableText.toggleExpand();
    }

    private void onBottomBarClick(View view) {
        if (CommonUtil.isFastDoubleClick(floatingBar)) {
            return;
        }
        toggleBottomPanel();
    }

    /**
     * Does nothing until an article is bound.
     */
    private void onCommentIconClick(View view) {
        if (newsDetail == null) {
            return;
        }
        toggleCommentPanel();
    }

    /**
     * Both branches toggle the comment panel. Closing an open one restores the dark theme after
     * 200ms; opening it switches to the light theme at once.
     */
    private void toggleCommentPanel() {
        if (commentExpandView.getVisibility() == View.VISIBLE) {
            commentExpandView.toggleExpand();
            uiHandler.postDelayed(this::applyDarkThemeDelayed, 200);
        } else {
            commentExpandView.toggleExpand();
            applyTheme(false);
        }
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so flipping it back leaves the old
     * state in place. The box then changes only when toggleUp's request succeeds.
     */
    private void onLikeClick(View view) {
        hideAllPanels();
        likeBox.setChecked(!likeBox.isChecked());
        toggleUp();
    }

    /**
     * Tapping the count runs the same path as tapping the like box.
     */
    private void onUpCountClick(View view) {
        likeBox.performClick();
    }

    /**
     * Opens the reply dialog with the comment flag, article id and saved draft. ReplyListener
     * carries new comments and draft text back into this fragment.
     */
    private void onReplyInputClick(View view) {
        if (CommonUtil.isFastDoubleClick(commentInput)) {
            return;
        }
        hideAllPanels();
        NewsReplyDialogFragment dialogFragment = NewsReplyDialogFragment.newInstance(true, noComments, newsId, "", replyContent);
        dialogFragment.setCommentListener(new ReplyListener(this));
        getChildFragmentManager().beginTransaction()
                .add(dialogFragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * When the comment panel is open a tap on an image closes a panel; otherwise it swaps the
     * bottom panel with the floating bar and toggles the caption's expansion.
     */
    private void onImageItemClick(int position, int ignored, Object itemData) {
        if (commentExpandView.getVisibility() == View.VISIBLE) {
            hideCommentOrReplyPanel();
        } else {
            toggleBottomPanel();
            expandableText.toggleExpand();
        }
    }

    private void showReplyList(ResoldCommentResp newsComment) {
        replyExpandView.setComment(newsComment);
    }

    /**
     * The panel is shown first and filled 350ms later.
     */
    private void openReplyPanel(ResoldCommentResp newsComment) {
        replyExpandView.show();
        uiHandler.postDelayed(() -> showReplyList(newsComment), 350);
    }

    /**
     * Requires a bound article. The maximum and preset amounts come from moduleInfo, falling back
     * to "" and null when module info has not loaded.
     */
    private void onRewardClick(View view) {
        if (CommonUtil.isFastDoubleClick(rewardButton)) {
            return;
        }
        if (newsDetail == null) {
            return;
        }
        RewardInfo rewardInfo = new RewardInfo(newsId, newsDetail.getUserId(),
         newsDetail.getMemberName(), moduleInfo == null ? "" : moduleInfo.getMaxRewardAmount(),
                moduleInfo == null ? null : moduleInfo.getPresetRewardAmountList());
        getChildFragmentManager().beginTransaction()
                .add(RewardsDialogFragment.newInstance(rewardInfo, true, "article"), "")
                .commitAllowingStateLoss();
    }

    /**
     * Takes each label from the cached site config when one exists and from string resources
     * otherwise. It runs before the views are built and again on a page reload.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        originalLabel = siteConfig == null ? getString(NewsResources.StringIds.original) : siteConfig.getTextOriginal();
        sourceLabel = siteConfig == null ? context.getString(NewsResources.StringIds.source) : siteConfig.getTextSource();
        collectedHint = siteConfig == null ? getString(NewsResources.StringIds.has_collected) : siteConfig.getTextHasCollect();
        expandLabel = siteConfig == null ? getString(NewsResources.StringIds.expand) : siteConfig.getTextExpand();
        collapseLabel = siteConfig == null ? getString(NewsResources.StringIds.collapse) : siteConfig.getTextCollapseUp();
    }

    /**
     * Starts the panel requests and binds the article.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        loadPanelData();
        bindNewsData();
    }

    /**
     * Sends two independent requests: one for the menu panel's entries and one for module info,
     * which decides whether reward is shown.
     */
    private void loadPanelData() {
        moreModuleClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // A failed load disables the title bar's "more" action and leaves the menu empty.
                titleBar.setMoreEnabled(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                titleBar.setMoreEnabled(true);
                List<FuncResp> funcs = new ArrayList<>();
                // Copies each non-null module into a FuncResp for the menu panel; null entries are
                // skipped, so an empty list gives an empty menu.
                for (MoreModuleResp module : data) {
                    if (module == null) {
                        continue;
                    }
                    FuncResp func = new FuncResp();
                    func.setName(module.getName());
                    func.setCode(module.getCode());
                    func.setIconUrl(module.getIconUrl());
                    func.setUrl(module.getUrl());
                    func.setTitle(module.getTitle());
                    func.setDescription(module.getDescription());
                    func.setLogo(module.getLogo());
                    func.setShowH5(module.isShowH5());
                    funcs.add(func);
                }
                menuPanel.setFuncs(funcs);
            }
        });
        // Failure leaves moduleInfo and the reward button as they were.
        newsClient.fetchModuleInfo(new ResultCallback<NewsModuleInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
            }

            @Override
            public void onSuccess(NewsModuleInfoResp data) {
                moduleInfo = data;
                // Reward is shown only when both the article and the module allow it; a null
                // response counts as off.
                boolean moduleOpen = data != null && data.isRewardOpen();
                if (newsDetail != null && newsDetail.isRewardOpen() && moduleOpen) {
                    rewardButton.setVisibility(View.VISIBLE);
                } else {
                    rewardButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Writes the article into the views: comment and like counts, original or source label, views
     * count, titles and the image list with its indicator. Without a detail it changes nothing.
     */
    private void bindNewsData() {
        if (newsDetail == null) {
            return;
        }
        // The text shown is the count string from the detail; the number is only used to decide
        // whether to show it.
        if (newsDetail.getCommentCountValue() > 0) {
            commentCountText.setText(newsDetail.getCommentCount());
            commentCountText.setVisibility(View.VISIBLE);
        } else {
            commentCountText.setVisibility(View.GONE);
        }
        updateUpCount(newsDetail.getUpCountValue());
        likeBox.setChecked(newsDetail.isUp());
        originalText.setText(originalLabel);
        // Original articles show only the original label. Others show "label：source" when a source
        // is present, and neither label when it is empty.
        if (newsDetail.isOriginal()) {
            originalText.setVisibility(View.VISIBLE);
            sourceText.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(newsDetail.getSource())) {
            originalText.setVisibility(View.GONE);
            sourceText.setVisibility(View.GONE);
        } else {
            originalText.setVisibility(View.GONE);
            sourceText.setVisibility(View.VISIBLE);
            // Uses a full-width colon, e.g. label "Source" and source "X" gives "Source：X".
            sourceText.setText(String.format(Locale.getDefault(), "%1$s：%2$s", sourceLabel, newsDetail.getSource()));
        }
        browseCountText.setText(newsDetail.getBrowseCount());
        // Titles may carry HTML markup; flag 0 is the legacy parsing mode.
        titleText.setText(Html.fromHtml(newsDetail == null ? "" : newsDetail.getTitle(), 0, null, null));
        headerTitleText.setText(Html.fromHtml(newsDetail != null ? newsDetail.getTitle() : "", 0, null, null));
        // With no images the indicators and caption are hidden and the adapter is not refreshed.
        atlases = newsDetail.getImageList();
        if (atlases == null || atlases.isEmpty()) {
            pageIndexText.setVisibility(View.GONE);
            bottomPageIndexText.setVisibility(View.GONE);
            expandableText.setVisibility(View.GONE);
        } else {
            atlasCount = atlases.size();
            atlasAdapter.refresh(atlases);
            pageIndexText.setVisibility(View.VISIBLE);
            bottomPageIndexText.setVisibility(View.VISIBLE);
            expandableText.setVisibility(View.VISIBLE);
            // Keeps the index in range after a reload with fewer images, e.g. index 5 with 3
            // images becomes 2.
            currentIndex = Math.min(currentIndex, atlasCount - 1);
            updateImageIndicator(currentIndex, atlases.get(currentIndex));
        }
    }

    /**
     * Slides the panel down by its own height over 200ms and sets it to GONE only when the
     * animation ends.
     */
    public void hideBottomPanel() {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY", 0.0f, bottomPanel.getHeight());
        translationAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                bottomPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Made visible before animating so it can be seen while it moves. It then slides up from its
     * own height over 300ms and fades in over the first 150ms.
     */
    public void showBottomPanel() {
        bottomPanel.setVisibility(View.VISIBLE);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY", bottomPanel.getHeight(), 0.0f);
        translationAnimator.setDuration(300);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bottomPanel, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(150);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.start();
    }

    /**
     * Writes the same indicator to both the top and floating bars and shows the image's caption,
     * hiding it when empty.
     */
    private void updateImageIndicator(int index, NewsDetailResp.Atlas atlas) {
        // One-based, e.g. index 2 of 12 images gives "3/12".
        String indicator = (index + 1) + "/" + atlasCount;
        SpannableString spannableString = new SpannableString(indicator);
        // Enlarges only the current number by about 1.67 times, e.g. "10" in "10/12" covers two
        // characters. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new RelativeSizeSpan(1.6667F), 0, String.valueOf(index + 1).length(), 17);
        pageIndexText.setText(spannableString);
        bottomPageIndexText.setText(spannableString);
        String title = atlas.getTitle();
        expandableText.setText(title);
        expandableText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * A count of 0 or below hides the number instead of showing "0".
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
     * clickDismiss and showReport come from the caller. Each share field falls back to "" when no
     * article is bound, and the star state starts from the article's flag.
     */
    private void showShareDialog(boolean clickDismiss, boolean showReport) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        ShareInfoModel shareInfo = new ShareInfoModel(
                newsDetail == null ? "" : newsDetail.getTitle(),
                newsDetail == null ? "" : newsDetail.getDescription(),
                newsDetail == null ? "" : newsDetail.getUrl(),
                newsDetail == null ? "" : newsDetail.getImage()
        );
        // The article URL and the clickDismiss and showReport flags are passed through; the other
        // flags are fixed.
        ShareFuncConfig shareFuncConfig = new ShareFuncConfig(newsDetail != null ? newsDetail.getUrl() : "", clickDismiss, true, false, showReport, false);
        shareFuncConfig.setStar(newsDetail != null && newsDetail.isStar());
        activity.openShare(shareInfo, shareFuncConfig, new ShareDialogFragment.ShareDialogListener() {
            @Override
            public void onGeneratePosterClicked() {
            }

            @Override
            public void onBrowseHistoryClicked() {
            }

            @Override
            public void onStarClicked(ShareDialogFragment dialog) {
                shareDialog = dialog;
                setStarState(!newsDetail.isStar());
            }

            // Reporting needs a bound article; without one the tap does nothing.
            @Override
            public void onReportClicked() {
                if (newsDetail != null) {
                    ReportInfo reportInfo = new ReportInfo(
                            newsDetail.getId(),
                            newsDetail.getMemberName(),
                            newsDetail.getTitle()
                    );
                    getChildFragmentManager().beginTransaction()
                            .add(ReportDialogFragment.newInstance("article", reportInfo, true), "")
                            .commitAllowingStateLoss();
                }
            }

            // The QR dialog is built even without an article, with every field "".
            @Override
            public void onScanCodeClicked() {
                DetailQrCodeInfo qrCodeInfo = new DetailQrCodeInfo(
                        "article",
                        newsDetail == null ? "" : newsDetail.getId(),
                        newsDetail == null ? "" : newsDetail.getTitle(),
                        newsDetail == null ? "" : newsDetail.getDescription(),
                        newsDetail == null ? "" : newsDetail.getImage(),
                        newsDetail == null ? "" : newsDetail.getUrl()
                );
                getChildFragmentManager().beginTransaction()
                        .add(DetailQrCodeDialogFragment.newInstance(qrCodeInfo), "")
                        .commitAllowingStateLoss();
            }
        });
    }

    /**
     * Switches the bottom action bar between dark and light drawables, colors and input
     * background.
     */
    private void applyTheme(boolean dark) {
        if (dark) {
            backgroundLayout.setBackgroundColor(Color.parseColor("#FF1A1A1C"));
            toggleIcon.setImageResource(NewsResources.DrawableIds.ic_share_dark);
            likeBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.selector_like_dark), null, null, null);
            // Only the dark branch resets the like box, from the article's like flag or false with
            // no article.
            likeBox.setChecked(newsDetail != null && newsDetail.isUp());
            upCountText.setTextColor(ImageUtils.getColorById(context, NewsResources.ColorIds.white));
            shareIcon.setImageResource(NewsResources.DrawableIds.ic_comment_dark);
            commentInput.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.ic_edit_dark), null, null, null);
            commentInput.setBackgroundResource(NewsResources.DrawableIds.bg_comment_input_dark);
            commentInput.setHintTextColor(Color.parseColor("#FF999999"));
        } else {
            backgroundLayout.setBackgroundColor(ImageUtils.getColorById(context, NewsResources.ColorIds.white));
            toggleIcon.setImageResource(NewsResources.DrawableIds.ic_share_light);
            likeBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.selector_like_light), null, null, null);
            upCountText.setTextColor(ImageUtils.getColorById(context, NewsResources.ColorIds.text_main));
            shareIcon.setImageResource(NewsResources.DrawableIds.ic_comment_light);
            commentInput.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, NewsResources.DrawableIds.ic_edit_light), null, null, null);
            commentInput.setBackgroundResource(NewsResources.DrawableIds.bg_comment_input_light);
            commentInput.setHintTextColor(Color.parseColor("#ff5e5e5e"));
        }
    }

    /**
     * Sends a vote that the server toggles. The local flag and count flip only after it succeeds,
     * and a user without an id is sent to sign-in first.
     */
    private void toggleUp() {
        String userId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(userId)) {
            startSignIn();
            return;
        }
        if (TextUtils.isEmpty(newsId) || newsClient == null || newsDetail == null) {
            return;
        }
        // The box and count change here on success, e.g. 5 likes while not liked becomes 6 liked
        // with the animation, and 1 while liked becomes 0 and hides the count.
        newsClient.submitVote(userId, newsId, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String data) {
                if (newsDetail.isUp()) {
                    newsDetail.setUp(false);
                    likeBox.setChecked(false);
                    int count = newsDetail.getUpCountValue() - 1;
                    newsDetail.setUpCount(String.valueOf(count));
                    updateUpCount(count);
                } else {
                    newsDetail.setUp(true);
                    likeBox.setChecked(true);
                    playLikeAnimation(likeBox);
                    int count = newsDetail.getUpCountValue() + 1;
                    newsDetail.setUpCount(String.valueOf(count));
                    updateUpCount(count);
                }
            }

            // Shows the server message as a toast; an error without a message is silent.
            @Override
            public void onFail(ApiError error) {
                if (error == null || TextUtils.isEmpty(error.getErrorMsg())) {
                    return;
                }
                CommonUtil.showToast(context, error.getErrorMsg());
            }
        });
    }

    /**
     * Loads the like animator from resources and plays it on the given view.
     */
    private void playLikeAnimation(@Nullable CheckBox view) {
        if (view == null) {
            return;
        }
        Animator animator = AnimatorInflater.loadAnimator(context, NewsResources.AnimatorIds.like_anim);
        animator.setTarget(view);
        animator.start();
    }

    /**
     * Slides the floating bar down 82dp over 200ms and hides it at the end, matching
     * hideBottomPanel.
     */
    public void hideFloatingBar() {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(floatingBar, "translationY", 0.0f, DensityUtil.dp2px(context, 82.0f));
        translationAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                floatingBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Reverse of hideFloatingBar: visible first, then up from 82dp over 300ms with a 150ms
     * fade-in.
     */
    public void showFloatingBar() {
        floatingBar.setVisibility(View.VISIBLE);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(floatingBar, "translationY", DensityUtil.dp2px(context, 82.0f), 0.0f);
        translationAnimator.setDuration(300);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(floatingBar, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(150);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.start();
    }

    /**
     * The login check answers through a callback, and only after that is the favorite request
     * sent.
     */
    public void setStarState(boolean isStar) {
        UserSessionStore.getInstance().isLoggedIn(isSignIn -> onLoginResultForStar(isStar, isSignIn));
    }

    /**
     * A signed-out user goes to sign-in. Otherwise the favorite is set to isStar, and StarCallback
     * updates the article and the share dialog when it succeeds.
     */
    private void onLoginResultForStar(boolean isStar, Boolean isSignIn) {
        if (!isSignIn) {
            startSignIn();
            return;
        }
        if (newsDetail != null && newsClient != null) {
            newsClient.setNewsFavorite(newsDetail.getId(), isStar, new StarCallback(this));
        }
    }

    /**
     * Shows the bottom panel and the floating bar in turn and moves the image list with them.
     */
    public void toggleBottomPanel() {
        // 8 is View.GONE. During the hide animation the panel is still VISIBLE, so a tap then
        // takes the hide branch again.
        if (8 == bottomPanel.getVisibility()) {
            hideFloatingBar();
            showBottomPanel();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) atlasList.getLayoutParams();
            // With the full panel shown the list keeps 53dp free at the bottom and the caption
            // collapses.
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 53.0f);
            layoutParams.topMargin = DensityUtil.dp2px(context, 0.0f);
            atlasList.setLayoutParams(layoutParams);
            expandableText.shrink();
        } else {
            hideBottomPanel();
            showFloatingBar();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) atlasList.getLayoutParams();
            layoutParams.bottomMargin = 0;
            // With the floating bar shown the bottom margin is dropped and the list moves up by
            // the same 53dp.
            layoutParams.topMargin = DensityUtil.dp2px(context, -53.0f);
            atlasList.setLayoutParams(layoutParams);
        }
    }

    /**
     * Updates the menu badge from the event's count, or 0 for a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
    }

    /**
     * Reloads the labels and the two clients and rebinds the article; the menu and module info are
     * not requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        moreModuleClient = new ServerApiClient(context);
        newsClient = new NewsClient(context);
        bindNewsData();
    }

    /**
     * Holds the fragment through a weak reference so delayed runnables do not keep it alive.
     */
    static class FragmentHandler extends WeakReferenceHandler<NewsDetailAtlasFragment> {
        public FragmentHandler(Looper looper, NewsDetailAtlasFragment reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(NewsDetailAtlasFragment reference, Message message) {
        }
    }
}
