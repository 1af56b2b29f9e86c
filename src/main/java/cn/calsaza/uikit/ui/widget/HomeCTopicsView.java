/*
 * Shows the home page hot-topic module: a title, an optional "more" button, up to three ad images,
 * and up to three rows of topics that fill a horizontal scroll area. initConfigBeforeView fills
 * the texts from the cached site config, and initView inflates the layout, builds the three topic
 * lists and sizes the first ad from the screen width. bindMore, bindAds and bindTopics then show
 * or hide parts and hand data to the adapters. Every click goes to the BaseActivity stored by
 * setPossessActivity, so clicks do nothing until that is called.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TopicResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.HotTopicAdapter;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollLinearLayoutManager;

import java.util.List;

import res.R;

/**
 * 首页C模板热门话题模块组件
 */
public class HomeCTopicsView extends BaseView {
    //热门话题标题
    private TextView hotTopicTitleView;
    //更多按钮
    private TextView moreView;
    //热门话题区域容器
    private HorizontalScrollView scrollView;
    //话题区域容器
    private RelativeLayout topicContainer;

    //第一行热门话题列表
    private RecyclerView firstTopicList;
    /**
     * Each of the three adapters is created in initView with the same arguments; bindTopics gives
     * each one a slice of the same topic list.
     */
    private HotTopicAdapter firstTopicAdapter;

    //第二行热门话题列表
    private RecyclerView secondTopicList;
    private HotTopicAdapter secondTopicAdapter;

    //第三行热门话题列表
    private RecyclerView thirdTopicList;
    private HotTopicAdapter thirdTopicAdapter;

    //暂无数据显示的视图
    private TextView noDataView;

    //广告视图
    private AdvTagLayout firstAdView;
    private AdvTagLayout secondAdView;
    private AdvTagLayout thirdAdView;
    /**
     * Holds the same view as the local adRl in initView, since both are looked up from
     * R.id.adContainer; bindAds hides or shows this whole block.
     */
    private ViewGroup adContainer;

    //热门话题标题文本
    private String hotTopicText;
    //更多按钮文字
    private String moreText;
    //暂无数据显示的文本
    private String noDataText;

    //当前视图所属的Activity
    private BaseActivity activity;

    public HomeCTopicsView(@NonNull Context context) {
        super(context);
    }

    public HomeCTopicsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCTopicsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initConfigBeforeView() {
        // refreshText checks each TextView for null before setting it, so this works even before
        // initView has looked up the views.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig( context);
        refreshText(siteConfig);
    }

    @Override
    public void initView() {
        // Passing this as the root attaches the inflated layout to this view, and View.inflate
        // then returns this, so rootView is this view.
        View rootView = View.inflate(context, R.layout.widget_C_topics, this);
        adContainer = rootView.findViewById(R.id.adContainer);
        hotTopicTitleView = rootView.findViewById(R.id.KcTopics_hotTopics);
        moreView = rootView.findViewById(R.id.KcTopics_more);
        scrollView = rootView.findViewById(R.id.KcTopics_scrollView);
        topicContainer = rootView.findViewById(R.id.KcTopics_container);

        // One decoration instance is built here and added to all three topic lists, so they share
        // the same divider paints.
        FlexibleDividerDecoration.a_2<VerticalDividerItemDecoration.b_2> dividerBuilder =
                new VerticalDividerItemDecoration.b_2(context);
        VerticalDividerItemDecoration itemDecoration = dividerBuilder
                        .G(PaintFactory.createColorResPaint(context, R.color.color_F8FAF8, 0))
                        .W(PaintFactory.createColorResPaint(context, R.color.color_F8FAF8, 8))
                        .J(true)
                        .U();

        // Each RecyclerView needs its own layout manager, because one manager can only be attached
        // to one RecyclerView at a time; that is why three are created.
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setScrollEnabled(false);

        //第一行话题列表
        firstTopicList = rootView.findViewById(R.id.KcTopics_first_topicList);
        firstTopicList.setNestedScrollingEnabled(false);
        firstTopicList.setLayoutManager(layoutManager);
        firstTopicList.addItemDecoration(itemDecoration);
        firstTopicAdapter = new HotTopicAdapter(context, 0);
        firstTopicList.setAdapter(firstTopicAdapter);
        // Adapter clicks are forwarded with their positions and id, but openFirstRowDetail uses
        // only the id.
        firstTopicAdapter.setOnClickItemListener((sectionPosition, itemPosition, id) -> openFirstRowDetail( sectionPosition, itemPosition, id));

        ScrollLinearLayoutManager layoutManager2 = new ScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager2.setScrollEnabled(false);
        //第二行话题列表
        secondTopicList = rootView.findViewById(R.id.KcTopics_second_topicList);
        secondTopicList.setNestedScrollingEnabled(false);
        secondTopicList.setLayoutManager(layoutManager2);
        secondTopicList.addItemDecoration(itemDecoration);
        secondTopicAdapter = new HotTopicAdapter(context, 0);
        secondTopicList.setAdapter(secondTopicAdapter);
        secondTopicAdapter.setOnClickItemListener((sectionPosition, itemPosition, id) -> openSecondRowDetail( sectionPosition, itemPosition, id));

        ScrollLinearLayoutManager layoutManager3 = new ScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager3.setScrollEnabled(false);
        //第三行话题列表
        thirdTopicList = rootView.findViewById(R.id.KcTopics_third_topicList);
        thirdTopicList.setNestedScrollingEnabled(false);
        thirdTopicList.setLayoutManager(layoutManager3);
        thirdTopicList.addItemDecoration(itemDecoration);
        thirdTopicAdapter = new HotTopicAdapter(context, 0);
        thirdTopicList.setAdapter(thirdTopicAdapter);
        thirdTopicAdapter.setOnClickItemListener((sectionPosition, itemPosition, id) -> openThirdRowDetail( sectionPosition, itemPosition, id));

        //暂无数据显示的视图
        noDataView = rootView.findViewById(R.id.KcTopics_noData);
        //广告视图
        firstAdView = rootView.findViewById(R.id.KcTopics_firstAd);
        secondAdView = rootView.findViewById(R.id.KcTopics_secondAd);
        thirdAdView = rootView.findViewById(R.id.KcTopics_thirdAd);
        RelativeLayout adRl = rootView.findViewById(R.id.adContainer);

        // Sizes the first ad from the screen width. For example, a width of 1080 gives an ad 717
        // wide (1080 × 0.664 = 717.12) and 411 high (1080 × 0.381 = 411.48). If the width is not
        // positive, the sizes from the layout file stay.
        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        if(screenWidth>0){
            double v = screenWidth * 0.664;
            int width = (int) v;
            //图片固定高宽
            int height = (int) (screenWidth * 0.381);
            if (width != 0) {
                // Only the first ad view is resized; the second and third keep their sizes from
                // the layout. The cast needs the ad's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstAdView.getLayoutParams();
                firstLayoutParams.width = width;
                firstLayoutParams.height = height;
                firstAdView.setLayoutParams(firstLayoutParams);
            }
            // The container is 29dp taller than the image; with the 411 px image above, it becomes
            // 411 plus dp2px(29).
            int adContainerHeight = height + DensityUtil.dp2px(context, 29f);
            if(adContainerHeight!=0){
                ViewGroup.LayoutParams layoutParams2 = adRl.getLayoutParams();
                layoutParams2.height = adContainerHeight;
                adRl.setLayoutParams(layoutParams2);
            }
        }
    }


    /**
     * 将模块的"更多"功能菜单绑定到视图上
     */
    public void bindMore(@Nullable FuncResp moreFunc) {
        // A null function hides the button; otherwise each call replaces the click listener with
        // one bound to the new function.
        if (moreFunc == null) {
            moreView.setVisibility(GONE);
            return;
        }
        moreView.setVisibility(VISIBLE);
        moreView.setOnClickListener(v -> onFuncClick( moreFunc, v));
    }

    /**
     * 绑定广告至视图
     */
    public void bindAds(@Nullable List<ImageAdResp> ads) {
        // On null or empty input only the container is hidden; the three ad views keep their last
        // images and visibility until the next non-empty call.
        if (ads == null || ads.isEmpty()) {
            adContainer.setVisibility(GONE);
            return;
        }
        adContainer.setVisibility(VISIBLE);
        firstAdView.setVisibility(VISIBLE);
        // The second and third ad views are only shown and bound when the list has more than one
        // or more than two entries, and hidden otherwise. Entries after the third are ignored.
        int adSize = ads.size();
        // The ad is held in a final local so that the click lambda opens the link of this exact
        // entry.
        final ImageAdResp topAd = ads.get(0);
        firstAdView.setImageWithRadius(topAd.getImgUrl(), 5, topAd.isShowAdvTag(), topAd.getAdvMarkPosition());
        firstAdView.setOnClickListener(v -> onFirstAdClick( topAd, v));
        if (adSize > 1) {
            secondAdView.setVisibility(VISIBLE);
            final ImageAdResp secondAd = ads.get(1);
            secondAdView.setImageWithRadius(secondAd.getImgUrl(), 5, secondAd.isShowAdvTag(), secondAd.getAdvMarkPosition());
            secondAdView.setOnClickListener(v -> onSecondAdClick( secondAd, v));
        } else {
            secondAdView.setVisibility(GONE);
        }
        if (adSize > 2) {
            thirdAdView.setVisibility(VISIBLE);
            final ImageAdResp thirdAd = ads.get(2);
            thirdAdView.setImageWithRadius(thirdAd.getImgUrl(), 5, thirdAd.isShowAdvTag(), thirdAd.getAdvMarkPosition());
            thirdAdView.setOnClickListener(v -> onThirdAdClick( thirdAd, v));
        } else {
            thirdAdView.setVisibility(GONE);
        }
    }

    /**
     * 为热门话题绑定数据
     */
    public void bindTopics(@Nullable List<TopicResp> topicResps) {
        // With no topics, the no-data text is shown, and topicContainer is centered inside its
        // parent; the cast needs that parent to be a FrameLayout. The adapters keep their old
        // data, but the lists are hidden.
        if (topicResps == null || topicResps.isEmpty()) {
            //话题列表无数据
            noDataView.setVisibility(VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topicContainer.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            topicContainer.setLayoutParams(layoutParams);
            firstTopicList.setVisibility(GONE);
            secondTopicList.setVisibility(GONE);
            thirdTopicList.setVisibility(GONE);
            return;
        }
        noDataView.setVisibility(GONE);
        // Gravity goes back to START, because an earlier empty call may have left the container
        // centered.
        FrameLayout.LayoutParams noLayoutParams = (FrameLayout.LayoutParams) topicContainer.getLayoutParams();
        noLayoutParams.gravity = Gravity.START;
        topicContainer.setLayoutParams(noLayoutParams);
        // The size is a float so that total / size is a float division. For example, topic counts
        // 10, 20 and 30 give an average of 20.0, which is passed to every row's adapter.
        float size = topicResps.size();
        float total = 0;
        for (TopicResp item : topicResps) {
            total += item.getTopicCount();
        }
        float topicCount = total / size;
        // One to three topics go into the first row only.
        if (size < 4) {
            //只有一行
            firstTopicList.setVisibility(VISIBLE);
            secondTopicList.setVisibility(GONE);
            thirdTopicList.setVisibility(GONE);
            firstTopicAdapter.setTopics(topicResps, topicCount);
        } else if (size < 6) {
            //有两行
            firstTopicAdapter.setTopics(topicResps.subList(0, 2), topicCount);
            secondTopicAdapter.setTopics(topicResps.subList(2, (int) size), topicCount);
            firstTopicList.setVisibility(VISIBLE);
            secondTopicList.setVisibility(VISIBLE);
            thirdTopicList.setVisibility(GONE);
        } else {
            firstTopicList.setVisibility(VISIBLE);
            secondTopicList.setVisibility(VISIBLE);
            thirdTopicList.setVisibility(VISIBLE);
            //超过两行，有三行
            double segment = Math.ceil(size / 3f);
            double thirdSegment = segment * 2;
            float remain = size % 3;
            if (remain == 1.0) {
                thirdSegment -= 1;
            }
            // subList returns views backed by topicResps, not copies, so the rows share the
            // caller's list.
            firstTopicAdapter.setTopics(topicResps.subList(0, (int) segment), topicCount);
            secondTopicAdapter.setTopics(topicResps.subList((int) segment, (int) thirdSegment), topicCount);
            thirdTopicAdapter.setTopics(topicResps.subList((int) thirdSegment, (int) size), topicCount);
        }
    }

    /**
     * 更新组件中的文本
     * @param siteConfig 网站配置信息
     */
    @Override
    public void refreshText(@Nullable TextSiteConfigResp siteConfig) {
        // Each text falls back to a string resource when siteConfig is null. The String fields
        // keep the last value used.
        hotTopicText = siteConfig == null ? context.getString(R.string.text_hot_topic) : siteConfig.getTextHotTopic();
        if (hotTopicTitleView != null) hotTopicTitleView.setText(hotTopicText);
        moreText = siteConfig == null ? context.getString(R.string.text_more) : siteConfig.getTextMore();
        if (moreView != null) moreView.setText(moreText);
        noDataText = siteConfig == null ? context.getString(R.string.text_NoData) : siteConfig.getTextNoData();
        if (noDataView != null) noDataView.setText(noDataText);
    }

    /**
     * 进入第一行的详情页
     */
    private void openFirstRowDetail(int sectionPosition, int itemPosition, String id) {
        // The three row handlers behave the same way: each ignores both positions and opens the
        // topic id through the activity, and does nothing while no activity is set.
        if (activity != null) activity.openDetailPage(id);
    }

    /**
     * 进入第二行的详情页
     */
    private void openSecondRowDetail(int sectionPosition, int itemPosition, String id) {
        if (activity != null) activity.openDetailPage(id);
    }

    /**
     * 进入第三行的详情页
     */
    private void openThirdRowDetail(int sectionPosition, int itemPosition, String id) {
        if (activity != null) activity.openDetailPage(id);
    }

    /**
     * 设置此组件所属的activity
     */
    public void setPossessActivity(BaseActivity activity) {
        // The reference is kept until it is replaced. Both the topic clicks and the ad and "more"
        // clicks depend on it.
        this.activity = activity;
    }

    private void onFuncClick(FuncResp func, View v) {
        // A tap is ignored when CommonUtil.isFastDoubleClick reports a repeat on moreView, so a
        // double tap does not navigate twice.
        if (CommonUtil.isFastDoubleClick(moreView)) return;
        // The code and url come from the FuncResp captured when bindMore set this listener.
        if (activity != null) activity.directMenuModule(func.getCode(), func.getUrl());
    }

    private void onFirstAdClick(ImageAdResp ad, View v) {
        if (CommonUtil.isFastDoubleClick(firstAdView)) return;
        // Ad links go through the same openDetailPage call used for topic ids. Each ad view has
        // its own double-click check.
        if (activity != null) activity.openDetailPage(ad.getLink());
    }

    private void onSecondAdClick(ImageAdResp ad, View v) {
        if (CommonUtil.isFastDoubleClick(secondAdView)) return;
        if (activity != null) activity.openDetailPage(ad.getLink());
    }

    private void onThirdAdClick(ImageAdResp ad, View v) {
        if (CommonUtil.isFastDoubleClick(thirdAdView)) return;
        if (activity != null) activity.openDetailPage(ad.getLink());
    }
}
