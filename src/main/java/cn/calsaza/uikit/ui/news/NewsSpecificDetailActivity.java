/*
 * Shows a news topic: a large cover, a title, a collapsible description, a horizontal strip of
 * group names and, below it, one article section per group, each loaded from the server on its
 * own. The topic id comes from open through TempDataCache and is read in onCreate, which then runs
 * initView, refreshText and initData in that order, so views, the adapter and the default title
 * exist before any network callback uses them. A title-bar menu panel lists modules fetched from
 * the server and offers sharing. Five seconds after creation, a handler on the main looper shrinks
 * the contribute button over five steps.
 */
package cn.calsaza.uikit.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.AppUrls;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.news.adapter.NewsSpecificDetailGroupNameAdapter;
import cn.calsaza.uikit.ui.news.databinding.ActivityNewsSpecificDetailBinding;
import cn.calsaza.uikit.ui.news.databinding.ViewNewsSpecificDetailGroupNoDataBinding;
import cn.calsaza.uikit.ui.news.dialog.NewsSpecificDetailDescFullDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsSpecificGroupNewsResp;
import cn.calsaza.uikit.ui.news.widget.NewsSpecificGroupArticleView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.ExpandableTextView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.appbar.AppBarLayout;

import error.ApiError;

import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章-专题详情页面
 */
public class NewsSpecificDetailActivity extends BaseBindingActivity<ActivityNewsSpecificDetailBinding> {

    /**
     * Set to this activity in onCreate before any other setup, since initView and every loader use
     * it.
     */
    private Context context;
    /**
     * 获取参数key
     */
    private static final String INFO_ID_KEY = "NewsSpecificDetailActivity.infoId";

    /**
     * Declared here but never read in this class; only INFO_ID_KEY is used to pass data.
     */
    private static final String NEWS_DETAIL_KEY = "NewsSpecificDetailActivity.newsDetail";


    /**
     * 数据访问模块
     */
    private NewsClient dataModel;

    /**
     * 资讯分组adapter
     */
    private NewsSpecificDetailGroupNameAdapter groupNameAdapter;

    /**
     * 专题资讯详情数据实体对象
     */
    private NewsSpecificDetailResp newsDetail;

    /**
     * 信息id
     */
    private String infoId;

    /**
     * Full-screen overlay built in initView, hidden until the title bar's more button toggles it;
     * loadMoreModules fills it later.
     */
    private MenuPanelView menuPanel;


    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 分享内容
     */
    private String shareDesc;

    /**
     * 分享logo
     */
    private String shareLogo;

    /**
     * 商家id
     */
    private String shopId;


    /**
     * 开始动画
     */
    private static final int MSG_START_ANIMATION = 1001;

    /**
     * 动画单步
     */
    private static final int MSG_ANIMATE_STEP = 1002;

    /**
     * Built in onCreate on the main looper; the runnables check it for null because TaskScheduler
     * can run them whenever their delay ends.
     */
    private NewsSpecificDetailActivity.MessageHandler handler;

    /**
     * 标题栏默认值
     */
    private String defaultTitle;

    /**
     * 动画当前步数
     */
    private int retryCount = 1;


    /**
     * 开始动画延时runnable
     */
    private final Runnable firstDelayRunnable = new Runnable() {
        // Runs once, scheduled in onPostCreate with a 5000 ms delay, and starts the animation
        // through the handler.
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_START_ANIMATION);
            }
        }
    };

    /**
     * 动画单步执行runnable，最多执行5步
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // After the fifth step retryCount is 6, so this re-scheduled runnable sends nothing
            // and the chain ends.
            if (handler != null && retryCount <= 5) {
                handler.sendEmptyMessage(MSG_ANIMATE_STEP);
            }
        }
    };

    /**
     * 打开 资讯-专题 详情页面
     *
     * @param activity 当前页面activity
     * @param infoId   信息id
     */
    public static void open(Activity activity, String infoId) {
        // Nothing is started for a missing or destroyed caller.
        if (activity == null || activity.isDestroyed())
            return;
        Intent intent = new Intent(activity, NewsSpecificDetailActivity.class);
        // The id goes through the shared TempDataCache, not an intent extra; onCreate reads it
        // with takeValue and falls back to an empty string.
        TempDataCache.getInstance().put(INFO_ID_KEY, infoId);

        activity.startActivity(intent);
    }

    @Override
    protected ActivityNewsSpecificDetailBinding createBinding(Context context) {
        return ActivityNewsSpecificDetailBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initData() {
        // Both requests start at once and their callbacks arrive in any order; they write separate
        // fields and views.
        super.initData();
        loadMoreModules();
        loadDetail();
    }


    @Override
    protected void initView() {
        super.initView();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        params.topMargin = getStatusBarHeight();
        getBinding().titleBar.setLayoutParams(params);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // Calls the superclass back handling directly, so an onBackPressed override in
                // this class would be bypassed.
                NewsSpecificDetailActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) {
                    // Also guards against a click arriving before the panel is created further
                    // down.
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {

            }
        });

        // The panel must exist before initData runs, because the loadMoreModules callback calls
        // setFuncs on it without a null check.
        menuPanel = new MenuPanelView(context);

        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuPanelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addContentView layers the panel on top of the existing layout at full size rather than
        // placing it inside the binding's hierarchy.
        addContentView(menuPanel, menuPanelLayoutParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp f) {
                directMenuModule(f.getCode(), f.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // Share text comes from the "article" module found in loadMoreModules and shopId
                // from loadModuleUrl; any of them is still null if its request has not succeeded.
                ShareInfoModel infoModel = new ShareInfoModel(shareTitle, shareDesc, shopId, shareLogo);
                ShareFuncConfig funcConfig = new ShareFuncConfig(shopId);
                openShare(infoModel, funcConfig);
            }

            @Override
            public void onReportSelected() {
            }
        });

        // 简介内容展开收起功能实现
        getBinding().tvDesc.setExpandLength(10);
        // The 36 dp width is reserved for the expand marker, whose span is built in refreshText.
        getBinding().tvDesc.setExpandViewWidth(DensityUtil.dp2px(context, 36));
        getBinding().tvDesc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView v) {
                // The text is collapsed again at once, so the inline view never stays expanded and
                // the full description only appears in the dialog.
                getBinding().tvDesc.shrink();
                if (newsDetail == null) {
                    // The description can be tapped before loadDetail succeeds; nothing opens
                    // then.
                    return;
                }

                // 以弹窗展示完整简介
                NewsSpecificDetailDescFullDialogFragment dialogFragment =
                        NewsSpecificDetailDescFullDialogFragment.newInstance(newsDetail.getTitle(), newsDetail.getDesc());
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, where a plain commit would throw.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialogFragment, "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onShrink(ExpandableTextView textView) {
            }
        });


        // Shades the cover from 77% black at the bottom to transparent at the top, so the white
        // title and description drawn over it stay readable.
        getBinding().viewCoverMask.setBackground(ImageUtils.createGradientDrawable(context, new int[]{
                ImageUtils.withAlphaHex(0.77f, "#FF000000"),
                Color.TRANSPARENT
        }, GradientDrawable.Orientation.BOTTOM_TOP, 0f, 0, 0f, 0f, 0f, 0f));

        getBinding().rvGroupName.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        getBinding().rvGroupName.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.groupNameDivider, 30f))
                .edgePaint(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.groupNameDivider, 20f))
                .showLastDivider(true)
                .build());
        groupNameAdapter = new NewsSpecificDetailGroupNameAdapter(context);
        getBinding().rvGroupName.setAdapter(groupNameAdapter);
        // The adapter passes the group index first; onGroupNameClicked uses only that index to
        // scroll both the strip and the article sections.
        groupNameAdapter.setOnClickItemListener((parentPosition1, parentPosition2, t) -> {
            onGroupNameClicked(parentPosition1, parentPosition2, t);
        });

        getBinding().tvContribute.setOnClickListener(v -> {
            // isFastDoubleClick drops a quick second tap so the page is not opened twice.
            if (getBinding() == null
                    || CommonUtil.isFastDoubleClick(getBinding().tvContribute)) {
                return;
            }

            // 开启 我要投稿 H5 页面
            AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
            // Without a cached app config the user base is the app base URL plus "/u"; either way
            // the contribution page path is then appended.
            String url = configModel == null
                    ? AppUrls.getInstance().getBaseUrl() + "/u"
                    : configModel.getUserIndex();
            openDetailPage(url + "/fabu-article.html");
        });
    }

    /**
     * 资讯分组标题点击
     *
     * @param groupIndexClicked 分组下标
     * @param childIndexClicked 子项下标
     * @param t                 分组标记
     */
    private void onGroupNameClicked(int groupIndexClicked, int childIndexClicked, NewsSpecificDetailResp.NewsSpecificGroupName t) {
        // The strip is scrolled before the binding check; scrollToGroupPosition runs its own null
        // check.
        scrollToGroupPosition(groupIndexClicked);

        if (getBinding() == null) {
            return;
        }

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getBinding().appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appbar = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) getBinding().appBarLayout.getLayoutParams()).getBehavior();
            if (appbar != null) {
                // A negative offset of 210 dp drags the app bar upward, collapsing the header so
                // the chosen section starts near the top.
                appbar.setTopAndBottomOffset(-DensityUtil.dp2px(context, 210.0F));
            }
        }

        // 分组视图异步添加，可能尚未加载
        final View groupView = getBinding().groupScrollerLayout.getChildAt(groupIndexClicked);
        // getChildAt returns null when the index is past the last child, which happens while
        // section requests are still pending.
        if (groupView == null) {
            return;
        }
        final int y = groupView.getTop();
        // Because of the insertion order in addGroupArticles, the child at this index is the
        // clicked group's section once every section has arrived.
        getBinding().groupScrollerLayout.scrollTo(0, y);
    }

    /**
     * 添加每个资讯-专题分组下的资讯列表
     *
     * @param groupIndex 分组下标
     * @param isLast     是否最后一个
     * @param groupName  分组标记实体对象
     */
    private void addGroupSection(int groupIndex, boolean isLast,
                                 NewsSpecificDetailResp.NewsSpecificGroupName groupName) {

        // loadDetail skips null entries before calling here, so the empty-string fallbacks cover
        // only other callers.
        final String id = groupName == null ? "" : groupName.getId();
        final String name = groupName == null ? "" : groupName.getName();

        // 查询获取第1页数据
        dataModel.fetchSpecialGroupNews(id, 1, new ResultCallback<PageNewsSpecificGroupNewsResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsSpecificGroupNewsResp articleResp) {
                addGroupArticles(groupIndex, isLast, id, name, articleResp);
            }

            @Override
            public void onFail(ApiError error) {
                // A failed first page still adds the section with null data, so the group keeps
                // its place and later sections still find their position.
                addGroupArticles(groupIndex, isLast, id, name, null);
            }
        });
    }

    /**
     * 添加资讯专题分组下的资讯列表View
     *
     * @param groupIndex     分组下标
     * @param isLast         是否最后一个
     * @param groupId        分组Id
     * @param groupName      分组名称
     * @param articleRespNet 请求到的第1页分页数据
     */
    private void addGroupArticles(int groupIndex, boolean isLast,
                                  String groupId, String groupName,
                                  PageNewsSpecificGroupNewsResp articleRespNet) {
        // Each section view keeps its own groupId in the listener below, so load-more requests for
        // that section ask only for that group.
        final NewsSpecificGroupArticleView articleView = new NewsSpecificGroupArticleView(context);
        articleView.setOnClickSpecificGroupArticleListener(new NewsSpecificGroupArticleView.OnSpecificGroupArticleListener() {
            @Override
            public void onArticleClick(String infoId) {
                NewsDetailActivity.open(NewsSpecificDetailActivity.this, infoId);
            }

            @Override
            public void onLoadMore(int currentPage) {
                // currentPage comes from the section view itself; results are bound back into that
                // same view by loadGroupArticles.
                loadGroupArticles(groupId, currentPage, articleView);
            }
        });
        // The content is filled before the binding check, but the view is attached only if the
        // binding still exists.
        articleView.showContent(isLast, groupName, articleRespNet);
        if (getBinding() == null) {
            return;
        }

        // Sections arrive in whatever order their requests finish. A section is inserted after the
        // sections of the groups before it, so child index equals group index once all arrived.
        articleView.setTag(groupIndex);
        // Example: groups 0, 1 and 2 whose responses arrive as 2, 0, 1. Group 2 is appended,
        // giving [2]; group 0 stops at index 0 and is inserted there, giving [0, 2]; group 1
        // passes tag 0 and stops at tag 2, giving [0, 1, 2].
        int index = 0;
        while (index < getBinding().groupScrollerLayout.getChildCount()
                && (int) getBinding().groupScrollerLayout.getChildAt(index).getTag() < groupIndex) {
            index++;
        }
        // Reaching the end means no later group is present yet, so the section is appended.
        if (index >= getBinding().groupScrollerLayout.getChildCount()) {
            getBinding().groupScrollerLayout.addView(articleView, new ConsecutiveScrollerLayout.LayoutParams(ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT, ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT));

        } else {
            getBinding().groupScrollerLayout.addView(articleView, index, new ConsecutiveScrollerLayout.LayoutParams(ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT, ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Fetches a later page for one section and hands it to that section's bindData; a failure
     * leaves the section unchanged.
     */
    private void loadGroupArticles(String groupId, int page, NewsSpecificGroupArticleView articleView) {
        // 获取资讯- 分组下的资讯 分页分类数据
        dataModel.fetchSpecialGroupNews(groupId, page, new ResultCallback<PageNewsSpecificGroupNewsResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsSpecificGroupNewsResp articleRespNet) {
                if (articleView != null) {
                    articleView.bindData(articleRespNet);
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    /**
     * 请求功能模块
     */
    private void loadMoreModules() {
        // On success the more button is shown and the menu panel gets the modules; on failure the
        // button is hidden.
        clientFactory.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> ms) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }
                List<FuncResp> fs = new ArrayList<>();
                // Each server module is copied field by field into the FuncResp type that
                // MenuPanelView takes.
                for (MoreModuleResp m : ms) {
                    FuncResp fr = new FuncResp();
                    fr.setName(m.getName());
                    fr.setCode(m.getCode());
                    fr.setIconUrl(m.getIconUrl());
                    fr.setUrl(m.getUrl());
                    fr.setTitle(m.getTitle());
                    fr.setDescription(m.getDescription());
                    fr.setLogo(m.getLogo());
                    fr.setShowH5(m.isShowH5());
                    fs.add(fr);
                }
                menuPanel.setFuncs(fs);
                // Share title, description and logo are set only when getSatisfiedFunc returns a
                // function for "article"; otherwise they stay null.
                FuncResp func = getSatisfiedFunc(fs, "article");
                if (func != null) {
                    shareTitle = func.getTitle();
                    shareDesc = func.getDescription();
                    shareLogo = func.getLogo();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }
        });

        // The returned id becomes shopId, used for the share info and share config; a failure
        // leaves it null.
        clientFactory.loadModuleUrl("shop", new ResultCallback<String, ApiError>() {

            @Override
            public void onSuccess(String id) {
                shopId = id;
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * 加载资讯专题详情
     */
    private void loadDetail() {
        // 请求服务端 资讯专题详情
        dataModel.fetchSpecialDetail(infoId, new ResultCallback<NewsSpecificDetailResp, ApiError>() {
            @Override
            public void onSuccess(NewsSpecificDetailResp detail) {
                // A null response leaves the page as it was, default title included.
                if (detail == null) {
                    return;
                }

                // The detail is stored before the binding check so the description dialog can use
                // it.
                newsDetail = detail;
                if (getBinding() == null) {
                    return;
                }

                // 设置大图
                ImageLoader.loadStringSigned(context,
                        detail.getLargeCover(),
                        0f, RoundedCornersTransformation.CornerType.ALL, 22, -1,
                        getBinding().ivLargeCover);

                // 展示标题
                String title = newsDetail.getTitle();
                // Only the title bar falls back to defaultTitle, which refreshText set earlier;
                // the large title text below gets the raw value, even if it is empty.
                getBinding().titleBar.setTitle(TextUtils.isEmpty(title) ? defaultTitle : title);

                // 展示标题
                getBinding().tvTitle.setText(title);

                // 简介内容
                getBinding().tvDesc.setText(detail.getDesc());

                // 加载子项标题分组数据
                groupNameAdapter.refresh(newsDetail.getSpecificGroupNameList());

                // 分组资讯清空数据
                getBinding().groupScrollerLayout.removeAllViews();
                getBinding().groupScrollerLayout.removeAllViewsInLayout();

                List<NewsSpecificDetailResp.NewsSpecificGroupName> groupNames = newsDetail.getSpecificGroupNameList();
                if (groupNames != null && !groupNames.isEmpty()) {
                    for (int i = 0; i < groupNames.size(); i++) {
                        NewsSpecificDetailResp.NewsSpecificGroupName groupName = groupNames.get(i);
                        if (groupName != null) {
                            // 请求分组数据，并进行展示
                            addGroupSection(i, i == groupNames.size() - 1, groupName);
                        }
                    }
                    // The floating contribute button shows only when there are groups; the no-data
                    // view carries its own contribute button instead.
                    getBinding().tvContribute.setVisibility(View.VISIBLE);
                } else {
                    // 展示无数据
                    ViewNewsSpecificDetailGroupNoDataBinding groupNoDataBinding = ViewNewsSpecificDetailGroupNoDataBinding.inflate(LayoutInflater.from(context));
                    // A red left-to-right gradient with 20 on every corner radius, drawn behind
                    // the empty-state button.
                    groupNoDataBinding.emptyText.setBackground(ImageUtils.createGradientDrawable(context, new int[]{
                            Color.parseColor("#FFF64242"),
                            Color.parseColor("#FFE22323"),
                    }, GradientDrawable.Orientation.LEFT_RIGHT, 0f, Color.TRANSPARENT, 20, 20, 20, 20));
                    groupNoDataBinding.emptyText.setOnClickListener(v -> {
                        if (CommonUtil.isFastDoubleClick(groupNoDataBinding.emptyText)) {
                            return;
                        }
                        // 开启 我要投稿 h5页面
                        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
                        // Same URL rule as the floating contribute button in initView.
                        String url = configModel == null
                                ? AppUrls.getInstance().getBaseUrl() + "/u"
                                : configModel.getUserIndex();
                        openDetailPage(url + "/fabu-article.html");
                    });
                    // The no-data view gets no tag, so a section arriving later would meet a child
                    // without one in the insertion loop of addGroupArticles.
                    getBinding().groupScrollerLayout.addView(groupNoDataBinding.getRoot(), new ConsecutiveScrollerLayout.LayoutParams(ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
                            ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT));
                    getBinding().tvContribute.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * <pre>
     * 功能：滚动至指定分组位置
     * 方式：根据当前组名RecyclerView 位置进行判断
     *      若为首项或者尾项，则直接定位；
     *      否则，若位于可见区域内，则直接定位；
     *          若位于可见区域右侧（含最后可见项），则定位到其下一项；
     *          若位于可见区域左侧（含首个可见项），则定位到其上一项
     * </pre>
     *
     * @param item 需要定位至的分组位置
     */
    private void scrollToGroupPosition(final int item) {
        if (getBinding() == null) {
            return;
        }

        // The first and last items are scrolled to as they are; they have no neighbor on the outer
        // side to reveal.
        if (item == 0 || item == groupNameAdapter.getItemCount() - 1) {
            // 首项或尾项直接定位
            getBinding().rvGroupName.scrollToPosition(item);
            return;
        }

        // 非首尾项
        // 获取可见首项
        int firstVisible;
        // 获取可见尾项
        int lastVisible;

        // 根据情况进行滚动
        LinearLayoutManager manager = (LinearLayoutManager) getBinding().rvGroupName.getLayoutManager();
        //获取第一个可见view的位置
        firstVisible = manager == null ? 0 : manager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        lastVisible = manager == null ? 0 : manager.findLastVisibleItemPosition();

        // Example: items 2 to 5 visible. Item 3 is strictly inside and is scrolled to as it is;
        // item 5 reaches the right branch and 6 is scrolled to, showing the next name; item 2
        // falls to the else branch and 1 is scrolled to.
        if (item < lastVisible
                && item > firstVisible) {
            // 项目在可见区域内，直接定位
            getBinding().rvGroupName.scrollToPosition(item);
        } else if (item >= lastVisible) {
            // 处于可见区域右侧（含右侧）项目，定位到其下一项
            getBinding().rvGroupName.scrollToPosition(item + 1);

        } else {
            // 处于可见区域左侧的项目，定位到其上一项
            getBinding().rvGroupName.scrollToPosition(item - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before anything below, since the client, handler and views are all built with
        // context.
        context = this;

        // 初始化 基础数据
        dataModel = new NewsClient(context);
        // 延时
        handler = new NewsSpecificDetailActivity.MessageHandler(Looper.getMainLooper(), this);

        // 接收获取需要的数据
        infoId = (String) TempDataCache.getInstance().takeValue(INFO_ID_KEY, "");

        // initView creates groupNameAdapter and the menu panel, refreshText then sets defaultTitle
        // and the adapter text, and only then does initData start requests whose callbacks use
        // both.
        initView();
        refreshText();
        initData();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 初始化动画
        TaskScheduler.getInstance().schedule(firstDelayRunnable, 5000L, TimeUnit.MILLISECONDS);

    }

    protected void refreshText() {
        // Each text uses the cached site config when there is one, otherwise the packaged string
        // resource.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);

        // 专题
        defaultTitle = config == null ? getString(NewsResources.StringIds.textSpecific) : config.getTextSpecific();

        // 投稿
        String textContribute = config == null ? getString(NewsResources.StringIds.textContribute) : config.getTextContribute();

        // 全文
        String textFullText = config == null ? getString(NewsResources.StringIds.textFullText) : config.getTextFullText();

        if (getBinding() != null) {

            getBinding().titleBar.setTitle(defaultTitle);

            getBinding().tvContribute.setText(textContribute);

            // Builds the expand marker for the description from the "full text" label, a white
            // 12-size font, a suffix icon and fixed dp paddings and sizes.
            getBinding().tvDesc.setExpandSuffixSpan(
                    getBinding().tvDesc.createExpandSuffixSpan(textFullText, 12, Typeface.DEFAULT,
                            Color.parseColor("#ffffff"), ImageUtils.createSolidRoundRect(context, Color.TRANSPARENT, 0f, Color.TRANSPARENT, 0f), BitmapFactory.decodeResource(context.getResources(), NewsResources.DrawableIds.fullTextSuffixIcon),
                            0, 0,
                            DensityUtil.dp2px(context, 10),
                            DensityUtil.dp2px(context, 3.5f),
                            DensityUtil.dp2px(context, 3),
                            DensityUtil.dp2px(context, 16)));
        }

        // The adapter gets config text only when a site config is cached; with none its own text
        // stays as it is.
        if (groupNameAdapter != null && config != null) {
            groupNameAdapter.refreshText(config);
        }
    }


    /**
     * 显示消息数量
     *
     * @param event 消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            // A null event clears the badge to 0 and also hides the title-bar message tag below.
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }

        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }

    }

    /**
     * 投稿按钮收起动画的消息处理
     */
    static class MessageHandler extends WeakReferenceHandler<NewsSpecificDetailActivity> {
        /**
         * Runs on the looper passed in, which is the main looper in onCreate, and keeps the
         * activity only through WeakReferenceHandler.
         */
        MessageHandler(Looper looper, NewsSpecificDetailActivity ref) {
            super(looper, ref);
        }

        @Override
        protected void handleMessage(NewsSpecificDetailActivity reference, Message msg) {
            // The activity may already have been collected when a delayed message arrives, so null
            // means nothing to do.
            if (reference == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START_ANIMATION:
                    // The first step starts with no delay; each step then schedules the next.
                    TaskScheduler.getInstance().schedule(reference.retryRunnable, 0L, TimeUnit.MILLISECONDS);
                    break;

                case MSG_ANIMATE_STEP:
                    if (reference.getBinding() == null) {
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = reference.getBinding().tvContribute.getLayoutParams();
                    // Width is 80 - retryCount × 7.8 dp: 72.2 dp at step 1 and 41 dp at step 5,
                    // equal to the fixed 41 dp height, so the button ends square.
                    layoutParams.width = DensityUtil.dp2px(reference.context, 80 - reference.retryCount * 7.8f);
                    layoutParams.height = DensityUtil.dp2px(reference.context, 41);

                    reference.getBinding().tvContribute.setLayoutParams(layoutParams);
                    // Horizontal padding shrinks by 1 dp per step, from 16 dp at step 1 to 12 dp
                    // at step 5.
                    reference.getBinding().tvContribute.setPaddingRelative(DensityUtil.dp2px(reference.context, 17 - reference.retryCount),
                            0,
                            DensityUtil.dp2px(reference.context,
                                    17 - reference.retryCount),
                            0);

                    if (reference.retryCount == 5) {
                        // At step 5 the label is cleared, leaving only the button's background in
                        // the 41 dp square.
                        reference.getBinding().tvContribute.setText("");
                    }
                    // Incrementing to 6 after step 5 is what makes retryRunnable stop sending
                    // messages.
                    reference.retryCount++;

                    TaskScheduler.getInstance().schedule(reference.retryRunnable, 0L, TimeUnit.MILLISECONDS);
                    break;
            }
        }
    }
}
